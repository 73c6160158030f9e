/*
 * Handler that moves from the product detail screen to ExchangePayDetailActivity when it receives
 * one of two messages. Both handled messages copy the same product, price, count, company and
 * payment fields from the activity into the intent, start the pay screen and finish the detail
 * screen. The address message also attaches the AddressBean it carries. Any other message is
 * ignored.
 */
package com.yj.ecard.ui.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.mine.AddressManager;
import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.ui.activity.exchange.ExchangePayDetailActivity;

class ProductDetailIntentHandler extends Handler {
    final ProductDetailStyleActivity activity;

    ProductDetailIntentHandler(ProductDetailStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 120 opens the pay screen without an address extra.
            case 120:
                Intent dailyIntent = new Intent(activity, ExchangePayDetailActivity.class);
                // Some extra keys differ from the field names: buyCount goes under "count" and
                // chosenComName goes under "comName".
                dailyIntent.putExtra("title", activity.title);
                dailyIntent.putExtra("price", activity.price);
                dailyIntent.putExtra("logo", activity.logo);
                dailyIntent.putExtra("count", activity.buyCount);
                dailyIntent.putExtra("type", activity.type);
                dailyIntent.putExtra("comName", activity.chosenComName);
                dailyIntent.putExtra("companyName", activity.companyName);
                dailyIntent.putExtra("productType", activity.productType);
                dailyIntent.putExtra("productId", activity.productId);
                dailyIntent.putExtra("needPay", activity.needPay);
                dailyIntent.putExtra("balanceUsed", activity.balanceUsed);
                dailyIntent.putExtra("freightDis", activity.freightDis);
                activity.startActivity(dailyIntent);
                // Finishing right after the start removes the detail screen from the back stack,
                // so going back from the pay screen skips it.
                activity.finish();
                break;
            case AddressManager.onDefaultSuccess:
                // msg.obj must be an AddressBean or null; a null bean starts nothing and leaves
                // the detail screen open.
                AddressBean bean = (AddressBean) msg.obj;
                if (bean != null) {
                    Intent intent = new Intent(activity, ExchangePayDetailActivity.class);
                    intent.putExtra("title", activity.title);
                    intent.putExtra("price", activity.price);
                    intent.putExtra("logo", activity.logo);
                    intent.putExtra("count", activity.buyCount);
                    intent.putExtra("type", activity.type);
                    intent.putExtra("addressBean", bean);
                    intent.putExtra("comName", activity.chosenComName);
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

        }
    }

}
