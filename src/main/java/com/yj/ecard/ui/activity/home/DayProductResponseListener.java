/*
 * Turns the daily sale's product reply into a grid and reveals R.id.ll_product_layout only when
 * there is something to show. Every reply first hides the shared loading view. Each early return
 * leaves the product section as it was.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DayProductResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.adapter.DayProductAdapter;
import com.yj.ecard.ui.views.custom.MyGridView;

import org.json.JSONObject;

/**
 * First page of the daily sale's products, in a two-column grid; status 1 with items shows it,
 * a failure status shows the server's message.
 */
class DayProductResponseListener implements Response.Listener<JSONObject> {
    final DailySaleActivity activity;

    DayProductResponseListener(DailySaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json) {
        activity.loadingView.setVisibility(View.GONE);
        DayProductResponse response = JsonUtils.fromJsonObject(json, DayProductResponse.class);
        // A reply without a status is not judged at all, so no message and no grid appear.
        if (response.status == null) {
            return;
        }
        // A code other than 1 counts as a refusal, and its message is shown only if the server
        // sent one.
        if (response.status.code != 1) {
            if (response.status.msg != null) {
                ToastUtils.showToast(activity.context, response.status.msg, Toast.LENGTH_SHORT);
            }
            return;
        }
        if (response.dataList == null || response.dataList.isEmpty()) {
            return;
        }
        // A new adapter is made for each reply, so a second reply replaces the grid's items rather
        // than adding to them.
        DayProductAdapter adapter = new DayProductAdapter(activity);
        MyGridView gridView = (MyGridView) activity.findViewById(R.id.gridview_product);
        gridView.setAdapter(adapter);
        adapter.setItems(response.dataList);
        activity.findViewById(R.id.ll_product_layout).setVisibility(View.VISIBLE);
    }
}
