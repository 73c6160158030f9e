/*
 * Applies AddressManager replies to AddressListActivity's list, views and result. Each message
 * first ends any running refresh, then its what code picks the case.
 */
package com.yj.ecard.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.yj.ecard.business.mine.AddressManager;
import com.yj.ecard.publics.http.model.response.AddressResponse;
import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;

class AddressListHandler extends Handler {

	final AddressListActivity activity;

	AddressListHandler(AddressListActivity addressListActivity) {
		activity = addressListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.listView.onRefreshComplete();
		switch (msg.what) {
			case AddressManager.onSuccess: {
				// Hides both placeholder views and appends this page's rows to the shared list
				// before handing it to the adapter.
				activity.emptyView.setVisibility(View.GONE);
				activity.loadingView.setVisibility(View.GONE);
				AddressResponse response = (AddressResponse) msg.obj;
				activity.addresses.addAll(response.dataList);
				activity.adapter.setItems(activity.addresses);
				break;
			}
			case AddressManager.onDeleteSuccess: {
				// After a delete the rows are cleared, the empty view is shown and pulling is
				// turned off.
				activity.addresses.clear();
				activity.adapter.setItems(activity.addresses);
				activity.listView.setEmptyView(activity.emptyView);
				activity.listView.setMode(Mode.DISABLED);
				break;
			}
			// 选中地址后返回给调用方
			case AddressManager.onUsedSuccess: {
				Intent intent = new Intent();
				intent.putExtra("addressBean", ((AddressBean)msg.obj));
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				break;
			}
			// No data and a failed call both show the empty view in place of the loading one.
			case AddressManager.onEmpty:
			case AddressManager.onFailure: {
				activity.listView.setEmptyView(activity.emptyView);
				break;
			}
			default:
				break;
		}
	}

}
