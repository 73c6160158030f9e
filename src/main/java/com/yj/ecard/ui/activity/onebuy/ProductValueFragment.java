/*
 * Reuses PopularFragment's product grid but asks the server for list type 4; newInstance builds
 * this subclass so the override takes effect.
 */
package com.yj.ecard.ui.activity.onebuy;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 商品价值
 *
 */
public class ProductValueFragment extends PopularFragment {

    public static Fragment newInstance(Bundle bundle) {
        ProductValueFragment fragment = new ProductValueFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getType() {
        return 4;
    }
}
