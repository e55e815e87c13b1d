// Replacement for android-pdfview's OnLoadCompleteListener (not served): told the page count once a document is loaded.
package com.joanzapata.pdfview.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
