/*
 * A notification's title and content as plain strings, exposed through getters only.
 */
package com.welvilia.paigongbao.bean;

public class NotifyBean {

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() { return title; }
        public String getContent() { return content; }
    }
}
