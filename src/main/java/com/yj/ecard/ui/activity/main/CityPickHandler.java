/*
 * Drives a three-step pick of province, then city, then county for CityListActivity. Each message
 * with what 0 carries a Bundle holding clickTimes, id and name. The first two steps store the id
 * and name on the activity and call loadData to fetch the next level. The third step packs all six
 * stored values into a RESULT_OK intent and finishes the activity.
 */
package com.yj.ecard.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CityPickHandler extends Handler {
    
    final CityListActivity activity;
    
    CityPickHandler(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0x00:
                Bundle data = (Bundle) message.obj;
                // clickTimes is the depth of the pick: 1 means province and 2 means city, and each
                // of these sets currentId before reloading. Any value other than 1, 2 or 3 is
                // ignored.
                switch (data.getInt("clickTimes")) {
                    case 1:// 点击省份
                        this.activity.currentId = activity.provinceId = data.getInt("id");
                        activity.provinceName = data.getString("name");
                        activity.loadData();
                        break;
                    case 2:// 点击城市
                        this.activity.currentId = this.activity.cityId = data.getInt("id");
                        activity.cityName = data.getString("name");
                        activity.loadData();
                        break;
                    case 3:// 点击区县
                        // A county pick leaves currentId unchanged and loads nothing more; it only
                        // completes the result.
                        activity.countyId = data.getInt("id");
                        activity.countyName = data.getString("name");
                        // The result reads the province and city values stored by the earlier
                        // steps, so it is only complete when steps 1 and 2 ran before this one.
                        Intent intent = new Intent();
                        intent.putExtra("cityId", activity.cityId);
                        intent.putExtra("countyId", activity.countyId);
                        intent.putExtra("provinceId", activity.provinceId);
                        intent.putExtra("cityName", activity.cityName);
                        intent.putExtra("countyName", activity.countyName);
                        intent.putExtra("provinceName", activity.provinceName);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
