/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which is not available to this build.
 * It makes no payment and contacts nothing: pay() answers a result string in the SDK's form
 * resultStatus={...};memo={...};result={...}. By default that is 6001 (the user cancelled), so
 * nothing is ever paid unless a test sets the answer itself with setResult.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The answer when no test has chosen one: the payment was cancelled, nothing paid. */
    public static final String CANCELLED = result("6001", "操作已经取消。", "");

    private static volatile String answer;
    private static volatile String lastOrderInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes the signed order string and answers the payment result. Blocks like the SDK does, so
     * callers run it off the main thread.
     */
    public String pay(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        String result = answer;
        return result != null ? result : CANCELLED;
    }

    public String getVersion() {
        // The SDK answers its own version string here; this stub always answers this fixed text.
        return "stand-in";
    }

    /**
     * For tests: the result string the following pay calls answer (e.g.
     * {@code result("9000", "", "...")}); null restores the default, cancelled.
     */
    public static void setResult(String result) {
        answer = result;
    }

    /** For tests: the order string the last pay call received, or null. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /** A result string in the SDK's form. */
    public static String result(String resultStatus, String memo, String result) {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
