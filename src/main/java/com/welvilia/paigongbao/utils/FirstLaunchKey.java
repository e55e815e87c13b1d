/*
 * Holds a single public, non-final static key string, "isFirst".
 */
package com.welvilia.paigongbao.utils;

/**
 * 判断是否第一次使用app的key
 */
public class FirstLaunchKey {
    public static String firstLaunchKey = "isFirst";
}
