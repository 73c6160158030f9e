/*
 * Adapter for MyPreferentialBean rows: each bind sets a delete listener on the row's delete view
 * and a detail listener on the whole row, both tied to that row's bean.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.MyPreferentialBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class MyPreferentialAdapter extends BaseListAdapter<MyPreferentialBean> {

    public MyPreferentialAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyPreferentialViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_my_preferential, null);
            holder = new MyPreferentialViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyPreferentialViewHolder) convertView.getTag();
        }
        MyPreferentialBean bean = items.get(position);
        holder.bind(context, bean);
        // Both listeners are recreated per call so a recycled row acts on its new bean; a tap on
        // the delete view is handled by that view's own listener, not the row's.
        holder.deleteButton.setOnClickListener(new PreferentialDeleteClickListener(this, bean));
        convertView.setOnClickListener(new PreferentialItemClickListener(this, bean));
        return convertView;
    }

}
