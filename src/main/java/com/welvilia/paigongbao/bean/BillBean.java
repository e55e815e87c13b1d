/*
 * A page of bill entries with a total count; each entry carries a remark, a creation time as text,
 * and change and balance amounts as BigDecimal, which avoids binary rounding of money.
 */
package com.welvilia.paigongbao.bean;

import java.math.BigDecimal;
import java.util.List;

public class BillBean {
    private List<Listv> list;
    private int totalCount;

    public List<Listv> getList() { return list; }
    public int getTotalCount() { return totalCount; }

    public static class Listv {
        private String remark;
        private String gmtCreate;
        private BigDecimal changeMoney;
        private BigDecimal balance;

        public String getRemark() { return remark; }
        public String getGmtCreate() { return gmtCreate; }
        public BigDecimal getChangeMoney() { return changeMoney; }
        public BigDecimal getBalance() { return balance; }
    }
}
