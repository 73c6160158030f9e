package com.yj.ecard.ui.activity.home;

import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.CartListResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.model.CartBean;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import org.json.JSONObject;

/**
 * Fragment form of the cart response; same steps, except it also hides the loading view.
 */
class CartFragmentResponseListener implements Response.Listener {
    final CartFragment activity;

    CartFragmentResponseListener(CartFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void onResponse(Object responses) {
        handleResponse((JSONObject)responses);
    }

    public void handleResponse(JSONObject response) {
        activity.needsReload = true;
        activity.listView.onRefreshComplete();
        activity.emptyView.setVisibility(View.GONE);
        // Hidden before the status check so loading ends on every code.
        activity.loadingView.setVisibility(View.GONE);
        CartListResponse cartResponse = JsonUtils.fromJsonObject(
                response, CartListResponse.class);
        // Codes 0 and 2 mean an empty cart and clear any rows already loaded.
        switch (cartResponse.status.code) {
            case 0:
            case 2:
                activity.cartItems.clear();
                activity.adapter.setItems(activity.cartItems);
                activity.listView.setEmptyView(activity.emptyView);
                activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                activity.bottomLayout.setVisibility(View.INVISIBLE);
                break;
            case 1:
                if (cartResponse.dataList == null) {
                    activity.listView.setEmptyView(activity.emptyView);
                    break;
                }
                activity.cartItems.addAll(cartResponse.dataList);
                activity.adapter.setItems(activity.cartItems);
                float totalPrice = 0;
                boolean allChecked = true;
                // Sums price times count over the checked items of every loaded page; a 0 total
                // disables settling.
                for (CartBean b : activity.cartItems) {
                    if (b.isChecked) {
                        totalPrice += b.price * b.count;
                    } else {
                        allChecked = false;
                    }
                }
                activity.totalPriceText.setText("总计：￥" + activity.priceFormat.format(totalPrice));

                activity.bottomLayout.setVisibility(View.VISIBLE);
                if (totalPrice == 0) {
                    activity.selectAllBox.setChecked(false);
                    activity.settleButton.setClickable(false);
                    activity.settleButton.setBackgroundResource(R.color.light_gray);
                }else {
                    activity.selectAllBox.setChecked(allChecked);
                    activity.settleButton.setClickable(true);
                    activity.settleButton.setBackgroundResource(R.color.red);
                }
                // The last page switches off pulling; otherwise only pull-from-end for the next
                // page.
                if (cartResponse.isLast) {
                    activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
                break;
        }
    }
}
