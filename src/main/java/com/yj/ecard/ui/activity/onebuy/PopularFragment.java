/*
 * Shows a grid of one-buy products for a single list type, loaded once when the view is created.
 * getType gives the type code sent with the request. Subclasses override it, along with
 * newInstance, to reuse the same view and loading for other lists. Only the page held in
 * pageIndex, starting at 1, is requested.
 */
package com.yj.ecard.ui.activity.onebuy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.http.model.OneBuyProductListRequest;
import com.yj.ecard.publics.http.model.OneBuyProductListResponse;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.adapter.OneBuyProductAdapter;

import org.json.JSONObject;

public class PopularFragment extends BaseFragment {

    private GridView mGridView;
    private OneBuyProductAdapter mAdapter;

    private int pageIndex = 1;//默认第1页

    /**
     * With a null bundle the fragment gets no arguments.
     */
    public static Fragment newInstance(Bundle bundle) {
        PopularFragment fragment = new PopularFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * 商品列表类型，子类重写以加载不同类型的列表
     */
    public int getType() {
        // Type 1 is this list; ProgressFragment sends 3 and ProductValueFragment sends 4.
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_popular, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化布局
        mGridView = (GridView) view.findViewById(R.id.gv_product);
        mGridView.setFocusable(false);

        mAdapter = new OneBuyProductAdapter(getActivity());
        mGridView.setAdapter(mAdapter);
        // Called after the adapter is attached, so the response callback can fill it.
        loadData();
    }

    /**
     * 加载
     */
    private void loadData() {
        OneBuyProductListRequest request = new OneBuyProductListRequest();
        request.userId = UserManager.getInstance().getUserId(activity);
        request.token = UserManager.getInstance().getToken(activity);
        request.pageIndex = pageIndex;
        // Dispatches to the subclass override, so the same request serves every list type.
        request.type = getType();
        ApiClient.getInstance().postOneBuyProductList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                OneBuyProductListResponse result = JsonUtils.fromJsonObject(response, OneBuyProductListResponse.class);
                // setItems is given this page alone, replacing earlier items; a null dataList
                // leaves the grid as it was.
                if (result.dataList != null) {
                    //填充商品列表
                    mAdapter.setItems(result.dataList);
                }
            }
        }, new Response.ErrorListener() {
            // A failed request is ignored and the grid keeps its current contents.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }
}
