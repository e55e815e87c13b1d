/*
 * Holds one text value, readable but with no setter.
 */
package com.welvilia.paigongbao.bean;

public class MeituanTopHeaderBean {
    private String txt;

    public String getTxt() { return txt; }
}
