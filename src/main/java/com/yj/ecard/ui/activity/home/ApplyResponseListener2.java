/*
 * Success handler for the apply request. The JSON reply is parsed into ApplyInfoResponse, and its
 * data block fills the activity's form fields, status text and three image slots. When the data
 * block is absent, nothing in the form changes. The loading layout is hidden in every case, so the
 * screen does not stay on the loader.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.ApplyInfoResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;

class ApplyResponseListener2 implements Response.Listener {
    final ApplyActivity activity;

    ApplyResponseListener2(ApplyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object responses) {
        // The volley listener is untyped, so the payload is cast to JSONObject here; a payload of
        // any other type would throw a ClassCastException.
        handleResponse((JSONObject)responses);
    }
    public void handleResponse(JSONObject response) {
        ApplyInfoResponse infoResponse = JsonUtils
                .fromJsonObject(response, ApplyInfoResponse.class);
        final ApplyInfoResponse.ApplyInfo info = infoResponse.data;
        if (null != info) {
            // A null field leaves its box empty.
            activity.shopNameEdit.setText(info.shopName);
            activity.contactNameEdit.setText(info.contact);
            activity.contactPhoneEdit.setText(info.phone);
            activity.shopAddressEdit.setText(info.address);
            activity.sortNameEdit.setText(info.sortName);
            activity.warningText.setText(info.statusDis);
            // Each image uses the same drawable as its loading placeholder and its error image, so
            // a failed load still shows the matching hint picture.
            ImageLoader.displayImage(activity.context, ImageSource.NETWORK,
                    info.cardPositiveurl, R.drawable.ic_pic_tip1,
                    R.drawable.ic_pic_tip1, activity.frontImage);
            ImageLoader.displayImage(activity.context, ImageSource.NETWORK,
                    info.cardOppositeurl, R.drawable.ic_pic_tip2,
                    R.drawable.ic_pic_tip2, activity.backImage);
            ImageLoader.displayImage(activity.context, ImageSource.NETWORK,
                    info.shopLicenseurl, R.drawable.ic_pic_tip3,
                    R.drawable.ic_pic_tip3, activity.licenseImage);
            // Only status 0 removes the submit button; any other status leaves it as the layout
            // set it.
            if (0 == info.status) {

                activity.findViewById(R.id.btn_submit).setVisibility(View.GONE);
            }
        }
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
