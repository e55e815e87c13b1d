/*
 * Wraps a list of strings under data, with a getter only.
 */
package com.welvilia.paigongbao.bean;

import java.util.List;

public class NotifyBean2 {
    private List<String> data;

    public List<String> getData() { return data; }
}
