/*
 * Read-only list of bank card entries, each with an int id, bankNo, bankName and identityName;
 * getData returns null when the list was absent.
 */
package com.welvilia.paigongbao.bean;

import java.util.List;

public class UsercardBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String bankNo;
        private String bankName;
        private String identityName;

        public int getId() { return id; }
        public String getBankNo() { return bankNo; }
        public String getBankName() { return bankName; }
        public String getIdentityName() { return identityName; }
    }
}
