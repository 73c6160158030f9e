/*
 * Holds a city row's letter header and name and fills both from a CityBean; CityAdapter decides
 * after bind whether the letter header is visible.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.CityBean;

public class CityViewHolder {
    public TextView letterView;
    public TextView titleView;

    private boolean initialized;
    public CityViewHolder(View convertView) {
        if(convertView!=null){
            letterView= (TextView) convertView.findViewById(R.id.tv_letter);
            titleView= (TextView) convertView.findViewById(R.id.tv_title);
            initialized=true;
        }
    }

    public void bind(Context context,CityBean bean){
        if(initialized){
            // The header shows the whole pinyin string, not just its first letter.
            letterView.setText(bean.pinyin);
            titleView.setText(bean.cityName);
        }
    }
}
