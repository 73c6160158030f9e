/*
 * Applies the outcome of a collected-products request to the fragment's pull-to-refresh list,
 * reading and changing the fragment's collects, adapter, listView and emptyView directly. Each
 * message first ends the refresh indicator; msg.what then decides whether to append a page, empty
 * the list, or only show the empty view.
 */
package com.yj.ecard.ui.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.mine.CollectManager;
import com.yj.ecard.publics.http.model.CollectResponse;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

class ProductCollectHandler implements Handler.Callback {

    ProductCollectFragment fragment;

    ProductCollectHandler(ProductCollectFragment productCollectFragment) {
        this.fragment = productCollectFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Done before the switch, so the refresh indicator stops for every message, including
        // codes the switch does not handle.
        fragment.listView.onRefreshComplete();
        switch (msg.what) {
            // a page of collected products arrived
            case CollectManager.onSuccess:
                CollectResponse response = (CollectResponse) msg.obj;
                // Pages accumulate: each response is appended, and the list is reset only in the
                // onDeleteSuccess case.
                fragment.collects.addAll(response.dataList);
                fragment.adapter.setItems(fragment.collects);
                // Pull-up paging stays on only while more pages remain; after the last page, only
                // pull-down refresh is left.
                if (response.isLast) {
                    fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                break;
            // nothing collected
            case CollectManager.onDeleteSuccess:
                fragment.collects.clear();
                fragment.adapter.setItems(fragment.collects);
                fragment.listView.setEmptyView(fragment.emptyView);
                fragment.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                break;
            // request failed
            case CollectManager.onEmpty:
            case CollectManager.onFailure:
                fragment.listView.setEmptyView(fragment.emptyView);
                break;
        }
        // Returning true marks the message handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
