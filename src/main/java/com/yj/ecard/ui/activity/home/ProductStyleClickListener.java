/*
 * Click handler for the style options. The tapped style's image replaces the product logo, its
 * name becomes the selection text, and its id is stored as the checked style through
 * CommonManager. Then the style list is redrawn and the activity recomputes the price.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.http.model.ProductDetailResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

class ProductStyleClickListener implements AdapterView.OnItemClickListener {
    final ProductDetailStyleActivity activity;

    ProductStyleClickListener(ProductDetailStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes styleList directly, so styleList must be in the adapter's row
        // order.
        ProductDetailResponse.AttStyleBean attBean = activity.styleList.get(position);
        //图片和需要支付的价格 更换
        //选择规格文字 更换
        ImageLoader.displayImage(activity.context,
                ImageSource.NETWORK,
                attBean.attImage, R.drawable.icon_default_background_150x150,
                R.drawable.icon_default_background_150x150,
                activity.logoView);
        activity.chooseView.setText("已选：' " + attBean.attName + " '");
        // The checked style id is stored before the redraw and the price update are triggered.
        CommonManager.getInstance().setCheckedStyleId(activity.context, attBean.attId);

        //刷新数据
        activity.styleAdapter.notifyDataSetChanged();
        activity.updatePrice();
    }
}
