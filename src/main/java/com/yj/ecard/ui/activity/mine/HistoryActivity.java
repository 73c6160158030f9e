/*
 * Shows the user's browsing history in a pull-to-refresh list, with a title-bar button that clears
 * it. loadHistory asks HistoryManager for the current page. HistoryHandlerCallback fills histories
 * and the adapter and sets how far the list can be pulled, and HistoryRefreshListener resets or
 * advances page. Clearing replies to the same handler, whose delete case empties the list.
 */
package com.yj.ecard.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.mine.HistoryManager;
import com.yj.ecard.publics.model.HistoryBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.ui.adapter.HistoryAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史
 */

public class HistoryActivity extends Activity implements View.OnClickListener {

	private static final int[] clickIds = {
			R.id.btn_back,
			R.id.btn_right };

	PullToRefreshListView listView;
	HistoryAdapter adapter;
	private View loadingView;
	View emptyView;
	int page = 1;
	/**
	 * Collects every loaded page; pull-down swaps in a new list and sets page to 1 before loading.
	 */
	List<HistoryBean> histories = new ArrayList<HistoryBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_history);
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("浏览记录");

		Button clearBtn = (Button) findViewById(R.id.btn_right);
		clearBtn.setText("清空");
		clearBtn.setVisibility(View.VISIBLE);

		for (int id : clickIds) {
			findViewById(id).setOnClickListener(this);
		}
	}

	private void initViews() {
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty,
			null);
		loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null);
		listView = (PullToRefreshListView) findViewById(R.id.lv_common);
		listView.setOnRefreshListener(refreshListener);
		// Pulling stays off until the first reply sets a mode, and meanwhile the loading view
		// shows as the empty view.
		listView.setMode(Mode.DISABLED);
		listView.setEmptyView(loadingView);
		adapter = new HistoryAdapter(this);
		listView.setAdapter(adapter);

		loadHistory();
	}

	final void loadHistory() {
		HistoryManager.getInstance().getHistoryList(this, handler, page);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back: {
				finish();
				break;
			}
			case R.id.btn_right: {
				// Deletes the whole history; on success the handler clears the rows and shows the
				// empty view.
				HistoryManager.getInstance().deleteHistory(this, handler);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Field initializers run before onCreate, so both exist when initViews and loadHistory use
	 * them.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new HistoryRefreshListener(this);

	private CallbackHandler handler = new CallbackHandler(
		new HistoryHandlerCallback(this));
}
