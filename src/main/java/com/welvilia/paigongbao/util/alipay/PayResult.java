/*
 * Copies two entries of a payment result map into fields exposed by getters; a missing key yields
 * null.
 */
package com.welvilia.paigongbao.util.alipay;

import java.util.Map;

/**
 * Reads Alipay's payV2 result map.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null rather than throwing.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
