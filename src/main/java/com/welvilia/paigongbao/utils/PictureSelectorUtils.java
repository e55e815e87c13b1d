package com.welvilia.paigongbao.utils;

import android.app.Activity;

import com.luck.picture.lib.b_2;

public class PictureSelectorUtils {

    /**
     * Only isCrop and cropValue vary per caller; every other selector setting is fixed here.
     */
    public static void openPictureSelector(Activity activity, Boolean isCrop, int cropValue) {
        b_2.a(activity)
                .a(com.luck.picture.lib.config.a.b())
                .c(0)
                .d(3)
                .b(1)
                .g(true)
                .h(false)
                .b(false)
                .e(isCrop)
                .a(0.5F)
                .a(false)
                .a(160, 160)
                .f(false)
                .c(false)
                .i(true)
                .d(true)
                .e(cropValue);
    }
}
