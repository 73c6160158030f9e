/*
 * Reuses PopularFragment's product grid but requests list type 3; newInstance creates this
 * subclass so getType returns 3.
 */
package com.yj.ecard.ui.activity.onebuy;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ProgressFragment extends PopularFragment {

    public static Fragment newInstance(Bundle bundle) {
        ProgressFragment fragment = new ProgressFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getType() {
        return 3;
    }
}
