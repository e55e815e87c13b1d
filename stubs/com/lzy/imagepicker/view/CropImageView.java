// Replacement for ImagePicker's CropImageView (not served): only its crop-frame Style, as the picker setup names it.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
