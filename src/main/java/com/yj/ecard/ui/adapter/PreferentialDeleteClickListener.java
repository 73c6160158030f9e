/*
 * Delete-view handler for one preferential row: it passes the adapter's context, the adapter and
 * the row's bean to MeTabManager.deletePreferentialData.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.business.main.MeTabManager;
import com.yj.ecard.publics.model.MyPreferentialBean;

class PreferentialDeleteClickListener implements View.OnClickListener {

    final MyPreferentialAdapter adapter;
    private final MyPreferentialBean preferential;

    PreferentialDeleteClickListener(MyPreferentialAdapter adapter, MyPreferentialBean preferential) {
        this.adapter = adapter;
        this.preferential = preferential;
    }

    @Override
    public void onClick(View v) {
        MeTabManager.getInstance().deletePreferentialData(adapter.context, adapter, preferential);
    }
    
}
