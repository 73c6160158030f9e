/*
 * Lists the category menu entries, binding each one through a CategoryMenuViewHolder. The selected
 * entry is not kept in the adapter: selectItem writes its id to CommonManager and redraws the
 * rows. Each holder then colors its text by comparing that stored id with its own bean.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.model.CategoryMenuBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class CategoryMenuAdapter extends BaseListAdapter<CategoryMenuBean> {

    public CategoryMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryMenuViewHolder menuHolder;

        if(convertView==null){
            convertView=inflater.inflate(R.layout.listview_category_menu_item,null);
            menuHolder=new CategoryMenuViewHolder(convertView);
            convertView.setTag(menuHolder);
        }else{
            menuHolder= (CategoryMenuViewHolder) convertView.getTag();
        }

        // Because selection is looked up at bind time, a recycled view always shows the current
        // highlight.
        CategoryMenuBean bean=items.get(position);
        menuHolder.bind(context,bean);
        return convertView;
    }

    /**
     * Highlights the row at position alone: its category becomes the stored checked id, and the
     * rows are redrawn.
     */
    public void selectItem(int position) {
        CommonManager.getInstance().setCheckedItemId(context, items.get(position).id);
        notifyDataSetChanged();
    }
}
