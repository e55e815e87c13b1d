/*
 * Holds two shared SimpleDateFormat patterns, one with separators and one compact with digits
 * only, plus a blank-string check that treats null and whitespace-only text alike.
 */
package com.welvilia.paigongbao.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

public class DateTimeUtils {

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmm");

    public static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        return s.trim().length() == 0;
    }
}
