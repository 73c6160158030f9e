package com.yj.ecard.business.alipay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.yj.ecard.R;
import com.yj.ecard.publics.crypto.RsaSigner;
import com.yj.ecard.publics.util.CallbackHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付宝支付: builds the order string, signs it with the merchant's RSA key and hands it to the
 * Alipay SDK. The SDK's result string reaches the caller's handler as what = 1; a result holding
 * "9000" means paid.
 *
 * The merchant settings (partner, seller, private key, notify url) are the string resources
 * alipay_*; they are empty in this build, so orders go out unsigned and the SDK does not pay them.
 */
public class AlipayManager {

    private static final String TAG = "AlipayManager";

    /**
     * what of the message that carries the SDK's result string.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * volatile makes the double-checked lock publish a fully built instance.
     */
    private static volatile AlipayManager mAlipayManager;

    private AlipayManager() {
    }

    public static AlipayManager getInstance() {
        if (mAlipayManager == null) {
            synchronized (AlipayManager.class) {
                if (mAlipayManager == null) {
                    mAlipayManager = new AlipayManager();
                }
            }
        }
        return mAlipayManager;
    }

    /**
     * Pays outTradeNo (totalFee yuan) through the SDK. The SDK call blocks, so it runs on its own
     * thread; the result string comes back through handler as what = SDK_PAY_FLAG.
     */
    public void SDKPay(final Activity activity, final CallbackHandler handler, String subject, String body,
                       String outTradeNo, String totalFee) {
        String orderInfo = getOrderInfo(activity, subject, body, outTradeNo, totalFee);
        String sign = sign(activity, orderInfo);
        // The signature covers orderInfo only, so nothing may be added to orderInfo after sign.
        // sign_type comes after the quoted, URL-encoded signature.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask gets the activity because it shows its own pay screen over it.
                PayTask payTask = new PayTask(activity);
                // true asks the SDK to show its loading indicator while it works.
                String result = payTask.pay(payInfo, true);
                // A null result is sent as "", so the handler never receives null.
                handler.sendResult(handler.packResult(SDK_PAY_FLAG, result == null ? "" : result));
            }
        }).start();
    }

    /**
     * The order string in the SDK's key="value" form.
     */
    private String getOrderInfo(Context context, String subject, String body, String outTradeNo, String totalFee) {
        StringBuilder orderInfo = new StringBuilder();
        // 签约合作者身份ID
        orderInfo.append("partner=").append(quote(context.getString(R.string.alipay_partner)));
        // 签约卖家支付宝账号
        orderInfo.append("&seller_id=").append(quote(context.getString(R.string.alipay_seller)));
        // 商户网站唯一订单号
        orderInfo.append("&out_trade_no=").append(quote(outTradeNo));
        // 商品名称
        orderInfo.append("&subject=").append(quote(subject));
        // 商品详情
        orderInfo.append("&body=").append(quote(body));
        // 商品金额
        orderInfo.append("&total_fee=").append(quote(totalFee));
        // 服务器异步通知页面路径
        orderInfo.append("&notify_url=").append(quote(context.getString(R.string.alipay_notify_url)));
        // The fixed fields below are the same for every order.
        orderInfo.append("&service=\"mobile.securitypay.pay\"");
        orderInfo.append("&payment_type=\"1\"");
        orderInfo.append("&_input_charset=\"utf-8\"");
        // 未付款交易的超时时间
        orderInfo.append("&it_b_pay=\"30m\"");
        // it_b_pay above closes an unpaid order after 30 minutes.
        orderInfo.append("&return_url=\"m.alipay.com\"");
        return orderInfo.toString();
    }

    /**
     * The URL-encoded RSA signature of the order string, or "" when no merchant key is set or the
     * key cannot sign.
     */
    private String sign(Context context, String content) {
        String privateKey = context.getString(R.string.alipay_rsa_private);
        if (TextUtils.isEmpty(privateKey)) {
            Log.w(TAG, "no Alipay merchant key configured; the order is not signed");
            // An empty signature still goes out, as sign="".
            return "";
        }
        String sign = RsaSigner.sign(content, privateKey);
        if (sign == null) {
            Log.w(TAG, "the Alipay merchant key could not sign the order");
            return "";
        }
        try {
            // Every Java platform supports UTF-8, so the catch below does not run in practice.
            return URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    private static String quote(String value) {
        // null becomes "". Values are put in as they are, with no escaping.
        return "\"" + (value == null ? "" : value) + "\"";
    }
}
