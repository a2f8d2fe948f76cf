/*
 * Stand-in for Alipay's SDK (com.alipay.sdk.app.PayTask), a billing service that can't be had
 * here. It takes no payment: payV2 answers as Alipay does when the user leaves the payment
 * (resultStatus 6001), so the order stays unpaid. Only a test's own call to answerNextPayment
 * makes it answer otherwise, once, with what the test makes of the order string.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {

    private static Function<String, Map<String, String>> nextAnswer;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            Function<String, Map<String, String>> answer = nextAnswer;
            nextAnswer = null;
            if (answer != null) {
                return answer.apply(orderInfo);
            }
        }
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("resultStatus", "6001");
        unpaid.put("memo", "The user left the payment");
        unpaid.put("result", "");
        return unpaid;
    }

    /** For tests: how the next payV2 call answers its order string. */
    public static synchronized void answerNextPayment(Function<String, Map<String, String>> answer) {
        nextAnswer = answer;
    }
}
