/*
 * Shows a category name in one menu row, red when the bean's id equals the checked id held by
 * CommonManager and gray otherwise.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.model.CategoryMenuBean;
import com.yj.ecard.publics.util.ResourceUtils;

public class CategoryMenuViewHolder {

    public TextView menuText;

    private boolean initialized;
    public CategoryMenuViewHolder(View convertView) {
        if(convertView!=null){
            menuText= (TextView) convertView.findViewById(R.id.tv_category_menu);
            initialized=true;
        }
    }

    public void bind(Context context,CategoryMenuBean bean){
        if(initialized) {
            menuText.setText(bean.sortName);
           // The stored id is read on every bind, so several beans sharing one id would all turn
           // red.
           if(CommonManager.getInstance().getCheckedItemId(context)==bean.id){
               menuText.setTextColor(ResourceUtils.getColor(context, R.color.red));
           }else{
               menuText.setTextColor(ResourceUtils.getColor(context, R.color.gray));
           }
        }
    }
}
