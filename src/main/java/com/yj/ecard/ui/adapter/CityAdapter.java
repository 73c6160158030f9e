/*
 * Lists cities with an alphabet index. Each row binds a CityBean through a CityViewHolder, and its
 * letter header shows only on the first row whose pinyin starts with the same upper-case letter.
 * Taps go through CityClickListener, which reports the chosen city to the handler given to the
 * constructor and counts taps in clickCount.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.CityBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class CityAdapter extends BaseListAdapter<CityBean> implements SectionIndexer {
    Handler handler;
    /**
     * Starts at 1 and is sent as clickTimes before CityClickListener increments it, so the first
     * tap reports 1 and the second 2, counted across all rows.
     */
    int clickCount=1;

    public CityAdapter(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_city_item, null);
            holder = new CityViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        CityBean bean = items.get(position);
        holder.bind(context, bean);

        //根据拼音首字母,判断标题是否显示
        int section = getSectionForPosition(position);
        // Example: pinyin beijing, baoding, chengdu give sections B, B, C, so rows 0 and 2 show a
        // header and row 1 hides it. Because the scan returns the first match, a letter that
        // reappears after other letters gets no header on its later run. Each call scans from the
        // start, so binding a row takes time linear in the list size.
        if (position == getPositionForSection(section)) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(bean.pinyin);
        } else {
            holder.letterView.setVisibility(View.GONE);
        }

        //增加对Item的点击事件监听器
        convertView.setOnClickListener(new CityClickListener(this,bean));
        return convertView;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan comparing the upper-cased first char, as getSectionForPosition returns it.
        // Returns -1 when none matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = items.get(i).pinyin;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Upper-cased like getPositionForSection; an empty pinyin would throw.
        return items.get(position).pinyin.toUpperCase().charAt(0);
    }

}
