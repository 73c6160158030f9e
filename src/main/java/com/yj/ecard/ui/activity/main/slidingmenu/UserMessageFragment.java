/*
 * Lists the user's messages in a pull-to-refresh view, fetched page by page through CommonManager.
 * loadMessages sends the current page and message type along with a CallbackHandler that wraps
 * UserMessageHandler, which appends results to messages. UserMessageRefreshListener resets or
 * advances page, then calls loadMessages again. Pulling stays disabled until the first reply sets
 * the mode.
 */
package com.yj.ecard.ui.activity.main.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.model.MessageBean;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.adapter.MessageAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.List;

public class UserMessageFragment extends BaseFragment {

	// 上拉下拉

	PullToRefreshListView listView;
	private View rootView;
	private View loadingView;

	/**
	 * A 1-based page number that the refresh listener resets or increments before each reload.
	 */
	int page = 1;

	View emptyView;

	/**
	 * Accumulated rows across pages; replaced rather than cleared on pull-down.
	 */
	List<MessageBean> messages = new ArrayList<MessageBean>();
	private OnRefreshListener2<ListView> refreshListener = new UserMessageRefreshListener(this);

	private CallbackHandler callback = new CallbackHandler(new UserMessageHandler(this));
	MessageAdapter adapter;

	public static Fragment newInstance(Bundle data) {
		Fragment fragment = new UserMessageFragment();
		if (data != null)
			fragment.setArguments(data);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fm_indicator_common, null);
		initViews();

		loadMessages();

		return rootView;
	}

	private void initViews() {
		emptyView = LayoutInflater.from(activity).inflate(R.layout.empty, null);
		loadingView = LayoutInflater.from(activity).inflate(R.layout.loading, null);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_common);
		listView.setOnRefreshListener(refreshListener);
		// No pulling until the first response; UserMessageHandler then enables BOTH or only
		// PULL_FROM_START.
		listView.setMode(Mode.DISABLED);
		// The loading layout stands in as the empty view while the first request is out. The
		// handler swaps in emptyView on empty or failure.
		listView.setEmptyView(loadingView);
		adapter = new MessageAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	public int getMessageType() {
		// The message type sent with every request; this fragment asks for type 1.
		return 1;
	}

	final void loadMessages() {
		CommonManager.getInstance().getMessageListData(activity, callback, getMessageType(), page);
	}
}
