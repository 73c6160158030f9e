/*
 * Opens PreferentialDetailActivity for one offer, passing the bean's id under the key id and
 * starting the activity from the adapter's context.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.model.PreferentialBean;
import com.yj.ecard.ui.activity.main.home.preferential.PreferentialDetailActivity;

class PreferentialClickListener implements View.OnClickListener {

    final PreferentialAdapter adapter;

    private final PreferentialBean bean;

    PreferentialClickListener(PreferentialAdapter adapter, PreferentialBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PreferentialDetailActivity.class);
        // Starting an activity from a context that is not an Activity needs this flag; with it,
        // the call works whatever context the adapter holds.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", bean.id);
        adapter.context.startActivity(intent);
    }
}
