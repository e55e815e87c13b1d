/*
 * Converts dip to pixels with the screen density, rounding to the nearest pixel by adding 0.5
 * before truncating.
 */
package com.welvilia.paigongbao.utils;

import android.content.Context;

public class DensityUtils {
	public static int dipToPx(Context context, float dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}
}
