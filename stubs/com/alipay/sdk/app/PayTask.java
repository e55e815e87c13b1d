// Stand-in for Alipay's PayTask (billing, not served): answers unpaid (cancelled) unless a test sets the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    /**
     * Unlike Alipay's PayTask, this reaches no payment service: it returns a queued map once,
     * otherwise a fixed cancel answer.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
