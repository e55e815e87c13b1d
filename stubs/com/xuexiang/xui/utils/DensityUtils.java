// Replacement for XUI's DensityUtils (not served): dp to px with the screen density.
package com.xuexiang.xui.utils;

import android.content.res.Resources;

public final class DensityUtils {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
