/*
 * Home tab fragment that shows a list with a header view and a footer grid of recommended
 * products. Creating the view finds the list, adds the header, then builds the footer, whose
 * adapter must exist before the recommendation request is sent. The reply from that request fills
 * the adapter, using the user id and token from UserManager.
 */
package com.yj.ecard.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.RecommendRequest;
import com.yj.ecard.publics.http.model.RecommendResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.adapter.NewProductAdapter;
import com.yj.ecard.ui.views.custom.MyGridView;

import org.json.JSONObject;

public class HomeFragment2 extends BaseFragment {
	private ListView mListView;
	private NewProductAdapter mNewProductListAdapter;
	private MyGridView mGridView;

	/**
	 * Arguments are set only when a bundle is given, so a null bundle leaves the fragment with no
	 * arguments.
	 */
	public static Fragment newInstance(Bundle bundle) {
		HomeFragment2 fragment = new HomeFragment2();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	private View mRootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fm_home_2, null);
		mListView = (ListView) mRootView.findViewById(R.id.listView);
		// The list must be found first, because both helpers below add views to it.
		initHeaderView();
		initFooterView();
		mListView.setAdapter(null);
		return mRootView;
	}

	/**
	 * Inflates the header layout and adds it to the top of the list, and does nothing if the list
	 * is missing.
	 */
	private void initHeaderView() {
		if (mListView == null) {
			return;
		}
		View headView = LayoutInflater.from(activity).inflate(R.layout.new_product_header, null);
		mListView.addHeaderView(headView);
	}

	private void initFooterView() {
		View footView = LayoutInflater.from(activity).inflate(R.layout.new_product_footer, null);
		mGridView = (MyGridView) footView.findViewById(R.id.gridview);
		mNewProductListAdapter = new NewProductAdapter(activity);
		mGridView.setAdapter(mNewProductListAdapter);
		// Turning off focus on the grid keeps it from taking focus away from the enclosing list.
		mGridView.setFocusable(false);
		mListView.addFooterView(footView);
		// Loading is started only after the adapter exists, so the reply always has a target to
		// fill.
		loadRecommendList();
	}

	public void loadRecommendList() {
		RecommendRequest request = new RecommendRequest();
		request.userId = UserManager.getInstance().getUserId(activity);
		request.token = UserManager.getInstance().getToken(activity);
		ApiClient.getInstance().postRecommend(request, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jo) {
				RecommendResponse response = JsonUtils.fromJsonObject(jo, RecommendResponse.class);
				// Only status code 1 loads the recommendations, so any other code leaves the grid
				// unchanged.
				switch (response.status.code) {
				case 1:
					mNewProductListAdapter.setData(response.recommendList);
					break;
				}
			}
		}, new Response.ErrorListener() {
			// Network errors are ignored, so the grid keeps whatever data it already shows.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}
}
