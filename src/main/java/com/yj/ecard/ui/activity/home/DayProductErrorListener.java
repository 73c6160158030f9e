package com.yj.ecard.ui.activity.home;

import android.view.View;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.ToastUtils;

/**
 * The product list did not load: the network error is shown once, for the page's main part.
 */
class DayProductErrorListener implements Response.ErrorListener {
    final DailySaleActivity activity;

    DayProductErrorListener(DailySaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        // Only this part's failure shows a toast. The banner and recommended failures stay silent,
        // so a network outage gives one message.
        ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
    }
}
