/*
 * Shows one paged, pull-to-refresh list of discount entries for a sort id. onCreateView builds the
 * views and sends the first request; the refresh listener changes pageIndex and dataList and calls
 * loadData again, while the response and error listeners fill the adapter and set the pull mode.
 * Subclasses only override getSortId, so the same paging serves each tab.
 */
package com.yj.ecard.ui.activity.mine.publish.fm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.DiscountListRequest;
import com.yj.ecard.publics.http.model.DiscountListResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.adapter.DiscountListAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class JobFragment extends BaseFragment {
	
	private View rootView;
	private View loadingView;
	PullToRefreshListView listView;
	View emptyView;
	DiscountListAdapter adapter;

	/**
	 * Pages count from 1; a pull-down resets to 1 and a pull-up adds one before requesting.
	 */
	int pageIndex = 1;

	List<DiscountListResponse.DiscountInfo> dataList =
			new ArrayList<DiscountListResponse.DiscountInfo>();
	
	public static Fragment newInstance(Bundle bundle){
		JobFragment fragment = new JobFragment();
		if(bundle != null){
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fm_indicator_common, null);

		initViews();
		loadData();

		return rootView;
	}

	
	/**
	 * Sort id 1 here; the House, Service and Market subclasses return 2, 3 and 4.
	 */
	public int getSortId(){
		return 1;
	}
	
	private void initViews() {

		emptyView = LayoutInflater.from(activity).inflate(R.layout.empty, null);
		loadingView = LayoutInflater.from(activity).inflate(R.layout.loading, null);
		
		listView = (PullToRefreshListView)rootView.findViewById(R.id.lv_common);
		listView.setOnRefreshListener(refreshListener);
		// Pulling stays disabled and the loading view stands in as the empty view until the first
		// response sets the mode.
		listView.setMode(Mode.DISABLED);
		listView.setEmptyView(loadingView);

		adapter = new DiscountListAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	/**
	 * Field initializers run when the fragment is constructed, so this listener exists before
	 * initViews registers it.
	 */
	private OnRefreshListener2<ListView> refreshListener
			= new JobFragmentRefreshListener(this);

	/**
	 * Final so subclasses cannot change the request; each call sends the current pageIndex and
	 * getSortId with the user's id and token.
	 */
	final void loadData(){
		DiscountListRequest listRequest = new DiscountListRequest();
		listRequest.userId = UserManager.getInstance().getUserId(activity);
		listRequest.token = UserManager.getInstance().getToken(activity);
		listRequest.pageIndex = pageIndex;
		listRequest.sortId = getSortId();
		
		ApiClient.getInstance().postDiscountList(listRequest,
				new JobFragmentResponseListener(this),
				new JobFragmentErrorListener(this));
	}
}
