/*
 * Holds one stateless static helper producing the gap text between two labels.
 */
package com.welvilia.paigongbao.utils;

/**
 * 用于一行显示两个textView控件时，在中间填充空格
 */

public class SpaceHelper {
    /**
     * 返回填充用的空格，目前总是返回一个空格，与传入文字无关。
     */
    public static String getSpace(String text) {
        return " ";
    }
}
