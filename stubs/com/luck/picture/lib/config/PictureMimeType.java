// Replacement for PictureSelector's PictureMimeType (not served): the media type code for images.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
