/*
 * Receives the list results that MoneyTabManager posts for the stroll screen. Every message first
 * ends the pull-to-refresh animation. A success appends the page to the shared items list and sets
 * the allowed pull directions, and an empty result swaps in the empty view.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.main.MoneyTabManager;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;
import com.yj.ecard.publics.http.model.response.PreferentialListResponse;

final class StrollMessageCallback implements Handler.Callback {
    final StrollPreferentialActivity activity;

    StrollMessageCallback(StrollPreferentialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.listView.onRefreshComplete();
        switch (msg.what) {
        case MoneyTabManager.onSuccess:
            PreferentialListResponse response = (PreferentialListResponse) msg.obj;
            activity.items.addAll(response.data);
            activity.adapter.setItems(activity.items);

            // On the last page only pull-down stays enabled, so no further page can be requested;
            // otherwise both directions are allowed.
            if (response.isLast) {
                activity.listView.setMode(Mode.PULL_FROM_START);
            } else {
                activity.listView.setMode(Mode.BOTH);
            }
            break;

        case MoneyTabManager.onEmpty:
            activity.listView.setEmptyView(activity.emptyView);
            break;

        default:
            break;
        }

        // Returning true marks the message as handled.
        return true;
    }
}
