/*
 * Opens the PictureSelector gallery to pick a single image, with GIFs and the camera off, an
 * optional fixed-frame crop and no compression.
 */
package com.welvilia.paigongbao.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorUtils {

    /**
     * cropValue serves as the request code, so the pick comes back to the activity's
     * onActivityResult under that code.
     */
    public static void openPictureSelector(Activity activity, Boolean isCrop, int cropValue) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(0)
                .imageSpanCount(3)
                .maxSelectNum(1)
                .previewImage(true)
                .isCamera(false)
                .isGif(false)
                .enableCrop(isCrop)
                .sizeMultiplier(0.5F)
                .compress(false)
                .glideOverride(160, 160)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .isZoomAnim(true)
                .showCropFrame(true)
                .forResult(cropValue);
    }
}
