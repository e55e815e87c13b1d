/*
 * Read-only wrapper whose DataBean carries one code string.
 */
package com.welvilia.paigongbao.bean;

public class getCityCodeBean {

    public static class DataBean {
        private String code;

        public String getCode() { return code; }
    }
}
