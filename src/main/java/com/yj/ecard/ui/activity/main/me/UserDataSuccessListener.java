/*
 * Fills CompleteDataActivity from the server's profile reply. It parses the JSON into a
 * UserDataResponse. On success it stores the five option ids through CommonManager, with the same
 * setters DataSelectorItemClickListener uses. It then keeps field on the activity, writes each
 * option's text into its view, loads the avatar and reveals the content.
 */
package com.yj.ecard.ui.activity.main.me;

import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.http.model.response.UserDataResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ProfileOptionUtils;
import com.yj.ecard.publics.util.ToastUtils;

import org.json.JSONObject;

class UserDataSuccessListener implements Response.Listener<JSONObject> {

    final CompleteDataActivity activity;

    UserDataSuccessListener(CompleteDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleUserData(response);
    }

    public void handleUserData(JSONObject data){
        UserDataResponse response = JsonUtils.fromJsonObject(data, UserDataResponse.class);
        // Codes 0 and 2 both give a generic toast and the error state. Code 1 fills the form. Any
        // other code changes nothing.
        switch (response.status.code){
            case 0:
                ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
                activity.showError();
                break;
            case 1:
                UserDataResponse.UserData userData = response.data;

                // Success with no data object counts as an error, and showError is called without
                // a toast.
                if (userData != null) {
                    int sex = userData.sex;
                    int marriage = userData.marriage;
                    int age = userData.age;
                    int income = userData.income;
                    int occupation = userData.occupation;

                    CommonManager.getInstance().setSexId(activity.context, sex);
                    CommonManager.getInstance().setMarriageId(activity.context, marriage);
                    CommonManager.getInstance().setAgeId(activity.context, age);
                    CommonManager.getInstance().setIncomeId(activity.context, income);
                    CommonManager.getInstance().setProfessionId(activity.context, occupation);
                    // Kept on the activity as well as shown, unlike the five ids above, which go
                    // to CommonManager.
                    activity.field = userData.field;

                    // Each stored id is turned into display text by ProfileOptionUtils. For
                    // example, the sex id stored above is the same value passed to getSexText.
                    activity.sexView.setText(ProfileOptionUtils.getSexText(sex));
                    activity.marriageView.setText(ProfileOptionUtils.getMarriageText(marriage));
                    activity.ageView.setText(ProfileOptionUtils.getAgeText(age));
                    activity.incomeView.setText(ProfileOptionUtils.getIncomeText(income));
                    activity.occupationView.setText(ProfileOptionUtils.getOccupationText(occupation));
                    activity.fieldView.setText(DialogUtil.getFieldText(userData.field));
                    // bgd serves as both the placeholder and the image used on failure, so a bad
                    // URL still shows bgd.
                    ImageLoader.displayImage(activity.context, ImageSource.NETWORK, userData.url, R.drawable.bgd,
                            R.drawable.bgd, activity.avatarView);
                    // Called only after every view is filled, so the form never appears
                    // half-populated.
                    activity.showContent();
                }else {
                    activity.showError();
                }
                break;
            case 2:
                ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
                activity.showError();
                break;
        }
    }
}
