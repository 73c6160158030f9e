/*
 * Handles messages for the product detail screen. A default-address result with an address, or
 * message 120, opens the exchange payment page with the product fields the activity holds, then
 * finishes the detail screen. Message 121 opens the red packet page. ProductDetailResponseListener
 * sends message 121 with a 3000 ms delay when the product has a gift, and most fields read here
 * were copied in by that listener.
 */
package com.yj.ecard.ui.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.mine.AddressManager;
import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.ui.activity.exchange.ExchangePayDetailActivity;

// 商品详情页消息处理
class ProductDetailHandler extends Handler {
    final ProductDetailActivity activity;

    /**
     * No Looper is passed, so the handler binds to the Looper of the thread that constructs it.
     * Messages then run on that thread.
     */
    ProductDetailHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only a non-null address leads to the payment page. A null address does nothing and
            // leaves the detail screen open.
            case AddressManager.onDefaultSuccess:
                AddressBean address = (AddressBean) msg.obj;
                if (address != null) {
                    Intent intent = new Intent(activity, ExchangePayDetailActivity.class);
                    intent.putExtra("title", activity.title);
                    intent.putExtra("price", activity.price);
                    intent.putExtra("logo", activity.logoUrl);
                    // buyCount and activityType are read from the activity.
                    // ProductDetailResponseListener does not set them.
                    intent.putExtra("count", activity.buyCount);
                    intent.putExtra("type", activity.activityType);
                    intent.putExtra("addressBean", address);
                    intent.putExtra("companyName", activity.companyName);
                    intent.putExtra("productType", activity.productType);
                    intent.putExtra("productId", activity.productId);
                    intent.putExtra("needPay", activity.needPay);
                    intent.putExtra("balanceUsed", activity.balanceUsed);
                    intent.putExtra("freightDis", activity.freightDis);

                    activity.startActivity(intent);
                    activity.finish();
                }

                break;
            case 120:
                // Puts the same extras as the address case, except that no addressBean is added.
                Intent intent = new Intent(activity, ExchangePayDetailActivity.class);
                intent.putExtra("title", activity.title);
                intent.putExtra("price", activity.price);
                intent.putExtra("logo", activity.logoUrl);
                intent.putExtra("count", activity.buyCount);
                intent.putExtra("type", activity.activityType);
                intent.putExtra("companyName", activity.companyName);
                intent.putExtra("productType", activity.productType);
                intent.putExtra("productId", activity.productId);
                intent.putExtra("needPay", activity.needPay);
                intent.putExtra("balanceUsed", activity.balanceUsed);
                intent.putExtra("freightDis", activity.freightDis);

                activity.startActivity(intent);
                activity.finish();
                break;
            case 121:
                // Unlike the payment cases, the detail screen stays open here. The type is fixed
                // at 3.
                Intent hbIntent = new Intent(activity, RedPacketActivity.class);
                hbIntent.putExtra("productId", activity.productId);
                hbIntent.putExtra("companyId", activity.companyId);
                hbIntent.putExtra("type", 3);
                activity.startActivity(hbIntent);
                break;
        }
    }

}
