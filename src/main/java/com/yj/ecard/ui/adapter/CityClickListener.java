/*
 * On a tap, toasts the city name and stores the city's id and name in CommonManager as the area
 * and location city. It then sends message 0 with a Bundle of id, clickTimes and name to the
 * adapter's handler.
 */
package com.yj.ecard.ui.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.model.CityBean;
import com.yj.ecard.publics.util.ToastUtils;

class CityClickListener implements View.OnClickListener{
    final CityAdapter adapter;
    private final CityBean city;

    CityClickListener(CityAdapter adapter,CityBean city) {
        this.adapter = adapter;
        this.city=city;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.showToast(adapter.context,city.cityName, Toast.LENGTH_SHORT);

        //设置地址信息
        CommonManager.getInstance().setAreaId(adapter.context, city.id);
        CommonManager.getInstance().setLocationCity(adapter.context, city.cityName);

        Bundle bundle = new Bundle();
        bundle.putInt("id", city.id);
        bundle.putInt("clickTimes",adapter.clickCount);
        bundle.putString("name", city.cityName);
        adapter.handler.sendMessage(adapter.handler.obtainMessage(0, bundle));
        // Incremented after the message is built, so the Bundle carries the count as it stood
        // before this tap.
        adapter.clickCount++;
    }
}
