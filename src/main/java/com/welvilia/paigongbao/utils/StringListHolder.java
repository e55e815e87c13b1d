/*
 * Keeps one static, process-wide list of strings; callers get the live list and change it
 * directly.
 */
package com.welvilia.paigongbao.utils;

import java.util.ArrayList;
import java.util.List;

public class StringListHolder {

    private static ArrayList<String> items = new ArrayList<>();

    public static List<String> getItems() {
        return items;
    }
}
