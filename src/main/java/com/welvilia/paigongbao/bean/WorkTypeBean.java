/*
 * Read-only list of work types, each a long id and a workType label; getData is null if absent.
 */
package com.welvilia.paigongbao.bean;

import java.util.List;

public class WorkTypeBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private long id;
        private String workType;

        public long getId() { return id; }
        public String getWorkType() { return workType; }
    }
}
