/*
 * Success handler for the cart activity's list request. It stops the refresh indicator and hides
 * the empty view; unlike the fragment handler, it has no loading view to hide. Codes 0 and 2 clear
 * the items, disable pulling and hide the bottom bar. Code 1 appends the page and recomputes the
 * total, select-all box and settle button state. Any other code leaves the list as it was.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.CartListResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.model.CartBean;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import org.json.JSONObject;

class CartResponseListener implements Response.Listener {
    final CartActivity activity;

    CartResponseListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object responses) {
        handleResponse((JSONObject)responses);
    }

    public void handleResponse(JSONObject response) {
        // The flag is set here before parsing, just as the error listener sets it, so both
        // outcomes raise it.
        activity.needsReload = true;
        activity.listView.onRefreshComplete();
        activity.emptyView.setVisibility(View.GONE);
        CartListResponse cartResponse = JsonUtils.fromJsonObject(
                response, CartListResponse.class);
        switch (cartResponse.status.code) {
            case 0:
            case 2:
                // The list is cleared in place, and the adapter is handed that same, now empty,
                // list.
                activity.cartItems.clear();
                activity.adapter.setItems(activity.cartItems);
                activity.listView.setEmptyView(activity.emptyView);
                activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                activity.bottomLayout.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // A missing data list only brings back the empty view; items loaded earlier and
                // the current pull mode stay.
                if (cartResponse.dataList == null) {
                    activity.listView.setEmptyView(activity.emptyView);
                    break;
                }
                activity.cartItems.addAll(cartResponse.dataList);
                activity.adapter.setItems(activity.cartItems);
                // Only checked items add to the total, e.g. 3 × 4.0 plus 1 × 2.5 gives 14.50; one
                // unchecked item is enough to leave select-all off.
                float totalPrice = 0;
                boolean allChecked = true;
                for (CartBean b : activity.cartItems) {
                    if (b.isChecked) {
                        totalPrice += b.price * b.count;
                    } else {
                        allChecked = false;
                    }
                }
                activity.totalPriceText.setText("总计：￥" + activity.priceFormat.format(totalPrice));

                activity.bottomLayout.setVisibility(View.VISIBLE);
                // A zero total forces select-all off and makes the settle button unclickable and
                // grey, whatever allChecked says.
                if (totalPrice == 0) {
                    activity.selectAllBox.setChecked(false);
                    activity.settleButton.setClickable(false);
                    activity.settleButton.setBackgroundResource(R.color.light_gray);
                }else {
                    activity.selectAllBox.setChecked(allChecked);
                    activity.settleButton.setClickable(true);
                    activity.settleButton.setBackgroundResource(R.color.red);
                }
                // isLast stops further paging; otherwise, only pulling from the end stays enabled,
                // for the next page.
                if (cartResponse.isLast) {
                    activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
                break;
        }
    }
}
