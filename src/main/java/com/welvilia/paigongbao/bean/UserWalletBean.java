/*
 * Holds a wallet balance as BigDecimal, which keeps decimal amounts exact.
 */
package com.welvilia.paigongbao.bean;

import java.math.BigDecimal;

public class UserWalletBean {
    private BigDecimal balance;

    public BigDecimal getBalance() { return balance; }
}
