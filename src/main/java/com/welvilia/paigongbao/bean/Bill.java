/*
 * Nested holder classes with no fields, so they carry no data.
 */
package com.welvilia.paigongbao.bean;

public class Bill {

    public static class DataBean {

        public static class RecordsBean {
        }
    }
}
