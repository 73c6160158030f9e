/*
 * Opens the full-screen picture pager on the tapped exchange picture, sending the whole picture
 * list and the tapped index.
 */
package com.yj.ecard.ui.views.viewflow;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.ui.activity.exchange.ViewPagerActivity;

import java.util.ArrayList;

class ExchangePicClickListener implements View.OnClickListener {
    final ExchangePicFlowBinder.ExchangePicAdapter adapter;
    private final int position;

    ExchangePicClickListener(ExchangePicFlowBinder.ExchangePicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter position is folded onto the real list when tapped; with 3 pictures, position
        // 3001 gives 3001 % 3 = 1.
        int picIndex = position % adapter.items.size();
        Intent intent = new Intent(adapter.binder.context, ViewPagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("picIndex", picIndex);
        // The raw cast needs the list handed to bind to be an ArrayList at runtime, or it throws
        // ClassCastException.
        intent.putParcelableArrayListExtra("picList", (ArrayList) adapter.items);
        adapter.binder.context.startActivity(intent);
    }
}
