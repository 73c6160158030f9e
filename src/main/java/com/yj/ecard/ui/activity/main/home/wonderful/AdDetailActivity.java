/*
 * Shares the flow of the two ad detail screens. onCreate sets the subclass layout and asks the
 * server for the ad named by the extras. A good reply fills the title and text, swaps the loading
 * view for the content and then lets the subclass show its own part. A refusal shows the server's
 * message, or the generic error tip when there is none.
 */
package com.yj.ecard.ui.activity.main.home.wonderful;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.request.WonderfulAdDetailRequest;
import com.yj.ecard.publics.http.model.response.WonderfulAdDetailResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;

import org.json.JSONObject;

/**
 * What the two ad detail screens share: the ad named by the extras "id" and "sortId"
 * (WonderfulAdClickListener) is loaded; its title and text replace the loading view, or the
 * server's refusal is shown.
 */
abstract class AdDetailActivity extends BaseActivity
        implements Response.Listener<JSONObject>, Response.ErrorListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        WonderfulAdDetailRequest request = new WonderfulAdDetailRequest();
        // Both extras default to 0 when the intent lacks them, and that 0 is still sent to the
        // server.
        request.id = getIntent().getIntExtra("id", 0);
        request.sortId = getIntent().getIntExtra("sortId", 0);
        ApiClient.getInstance().getWonderfulAdDetail(request, this, this, false);
    }

    abstract int layoutId();

    /** Shows what only this kind of ad has (the picture or the video). */
    abstract void show(WonderfulAdDetailResponse ad);

    @Override
    public void onResponse(JSONObject json) {
        WonderfulAdDetailResponse ad = JsonUtils.fromJsonObject(json, WonderfulAdDetailResponse.class);
        // The early return leaves the loading view on screen and never calls show, so subclasses
        // only ever see a reply whose code is 1.
        if (ad == null || ad.status == null || ad.status.code != 1) {
            String msg = ad == null || ad.status == null ? null : ad.status.msg;
            if (TextUtils.isEmpty(msg)) {
                // With no message to show, the generic tip from onErrorResponse is used.
                onErrorResponse(null);
            } else {
                ToastUtils.showToast(context, msg, Toast.LENGTH_SHORT);
            }
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(ad.title);
        ((TextView) findViewById(R.id.tv_content)).setText(ad.content);
        // The shared views are filled before show runs, so a subclass only adds its own fields.
        findViewById(R.id.l_loading_rl).setVisibility(View.GONE);
        findViewById(R.id.sv_content).setVisibility(View.VISIBLE);
        show(ad);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_SHORT);
    }
}
