/*
 * Click handler for the size options. The tapped size's name becomes the selection text, and its
 * id is stored as the checked size through CommonManager. Then the size list is redrawn and the
 * activity recomputes the price.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.http.model.ProductDetailResponse;

class ProductSizeClickListener implements AdapterView.OnItemClickListener {
    final ProductDetailStyleActivity activity;

    ProductSizeClickListener(ProductDetailStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes sizeList directly, so sizeList must match the adapter's row order.
        ProductDetailResponse.AttSizeBean attBean = activity.sizeList.get(position);
        //选择规格文字 更换
        activity.chooseView.setText("已选：' " + attBean.attName + " '");
        CommonManager.getInstance().setCheckedSizeId(activity.context, attBean.attId);
        //刷新数据
        activity.sizeAdapter.notifyDataSetChanged();
        activity.updatePrice();
    }
}
