/*
 * Row click handler that opens PreferentialDetailActivity for one preferential item, identified by
 * its id.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.model.MyPreferentialBean;
import com.yj.ecard.ui.activity.main.home.preferential.PreferentialDetailActivity;

class PreferentialItemClickListener implements View.OnClickListener {

    final MyPreferentialAdapter adapter;
    private final MyPreferentialBean preferential;

    PreferentialItemClickListener(MyPreferentialAdapter adapter, MyPreferentialBean preferential) {
        this.adapter = adapter;
        this.preferential = preferential;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PreferentialDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter's context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The item's id is passed under the extra key "id".
        intent.putExtra("id", preferential.id);
        adapter.context.startActivity(intent);
    }
}
