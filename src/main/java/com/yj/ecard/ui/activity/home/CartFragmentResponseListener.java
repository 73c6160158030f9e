/*
 * Success handler for the cart fragment's list request. It clears the refresh, empty and loading
 * indicators, then branches on the reply's status code. Codes 0 and 2 empty the cart and hide the
 * bottom bar. Code 1 appends the page, recomputes the checked total and select-all state, and sets
 * how far the list may still be pulled. Other codes get only the indicator cleanup.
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

class CartFragmentResponseListener implements Response.Listener {
    final CartFragment fragment;

    CartFragmentResponseListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responses) {
        handleResponse((JSONObject)responses);
    }

    public void handleResponse(JSONObject response) {
        // needsReload is raised on success as well as on error, before the reply is parsed.
        fragment.needsReload = true;
        fragment.listView.onRefreshComplete();
        fragment.emptyView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.GONE);
        CartListResponse cartResponse = JsonUtils.fromJsonObject(
                response, CartListResponse.class);
        switch (cartResponse.status.code) {
            case 0:
            case 2:
                fragment.cartItems.clear();
                fragment.adapter.setItems(fragment.cartItems);
                fragment.listView.setEmptyView(fragment.emptyView);
                fragment.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                fragment.bottomLayout.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // A code-1 reply with no data list only attaches the empty view; earlier items,
                // the bottom bar and the pull mode keep their previous state.
                if (cartResponse.dataList == null) {
                    fragment.listView.setEmptyView(fragment.emptyView);
                    break;
                }
                fragment.cartItems.addAll(cartResponse.dataList);
                fragment.adapter.setItems(fragment.cartItems);
                // The total covers every item loaded so far, not just this page. For example,
                // checked items 2.5 × 2 and 10 × 1 give 15.00, and any unchecked item makes
                // allChecked false.
                float totalPrice = 0;
                boolean allChecked = true;
                for (CartBean b : fragment.cartItems) {
                    if (b.isChecked) {
                        totalPrice += b.price * b.count;
                    } else {
                        allChecked = false;
                    }
                }
                fragment.totalPriceText.setText("总计：￥" + fragment.priceFormat.format(totalPrice));

                fragment.bottomLayout.setVisibility(View.VISIBLE);
                // A zero total unchecks select-all and greys out the settle button even when every
                // item is checked, such as when all the checked items are priced 0.
                if (totalPrice == 0) {
                    fragment.selectAllBox.setChecked(false);
                    fragment.settleButton.setClickable(false);
                    fragment.settleButton.setBackgroundResource(R.color.light_gray);
                }else {
                    fragment.selectAllBox.setChecked(allChecked);
                    fragment.settleButton.setClickable(true);
                    fragment.settleButton.setBackgroundResource(R.color.red);
                }
                // The last page disables pulling entirely; otherwise, only pulling from the end is
                // allowed, which loads the next page.
                if (cartResponse.isLast) {
                    fragment.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
                break;
        }
    }
}
