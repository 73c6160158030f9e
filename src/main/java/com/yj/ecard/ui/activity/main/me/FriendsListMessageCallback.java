/*
 * Applies a friends-list reply from MeTabManager to FriendsListActivity. It appends the page to
 * the activity's list, refreshes the adapter and decides which pull directions stay open, or shows
 * the empty view.
 */
package com.yj.ecard.ui.activity.main.me;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.main.MeTabManager;
import com.yj.ecard.publics.http.model.response.FriendsListResponse;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

class FriendsListMessageCallback implements Handler.Callback{

    final FriendsListActivity activity;

    FriendsListMessageCallback(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs before the switch, so a pending pull indicator is cleared for every message code,
        // including ones with no case.
        activity.listView.onRefreshComplete();
        switch (msg.what){
            case MeTabManager.onSuccess:
                FriendsListResponse response = (FriendsListResponse) msg.obj;

                // Pages are appended, not replaced. A pull-down first swaps in a fresh list, so a
                // refresh does not keep old rows.
                activity.friends.addAll(response.data);
                activity.adapter.setItems(activity.friends);
                // On the last page only pull-down (refresh) stays enabled, which stops further
                // page loads. Otherwise both directions work.
                if (response.isLast) {
                    activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else{
                    activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                break;

            case MeTabManager.onEmpty:
                activity.listView.setEmptyView(activity.emptyView);
                break;
        }
        // Always reports the message as handled.
        return true;
    }
}
