/*
 * Shows the signed-in user's own published offers, a page at a time, in a pull-to-refresh list.
 * initViews starts with pulling disabled and the loading view as the empty view, then loads page
 * 1. loadPublishList sends userId, token and pageIndex to the server and gives the activity to the
 * response and error listeners. The refresh listener and a successful return from
 * PublishEditActivity change pageIndex and publishList and then reload. For this reason those
 * fields, along with listView, emptyView and adapter, are package-private.
 */
package com.yj.ecard.ui.activity.mine.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.MyPublishRequest;
import com.yj.ecard.publics.http.model.MyPublishResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.adapter.MyPublishAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyPublishListActivity extends Activity implements View.OnClickListener {

    PullToRefreshListView listView;

    View emptyView;

    private View loadingView;

    MyPublishAdapter adapter;

    /**
     * 1-based page number sent with each request: pull-down and a new publish reset it to 1, and
     * pull-up adds 1.
     */
    int pageIndex = 1;

    /**
     * Replaced with a new list on a reload from page 1 rather than cleared.
     */
    List<MyPublishResponse.MyPublishInfo> publishList = new ArrayList<MyPublishResponse.MyPublishInfo>();

    private static final int[] BUTTON_IDS = new int[]{
            R.id.btn_back,
            R.id.btn_publish
    };

    /**
     * Request code for PublishEditActivity; onActivityResult reacts only to it.
     */
    private static final int REQUEST_PUBLISH = 5003;

    /**
     * Created during field initialisation, before onCreate; it only keeps a reference to this
     * activity until a pull happens.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new MyPublishRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_publish_list);
        initTitle();
        initViews();
    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("我发布的优惠");
        TextView publishTv = (TextView) findViewById(R.id.btn_publish);
        publishTv.setText("发布信息");
        publishTv.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        // Inflated with no parent, so it stays detached until it is set as the list's empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty, null);
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null);
        listView = (PullToRefreshListView) findViewById(R.id.lv_common);
        listView.setOnRefreshListener(refreshListener);
        // Pulling stays off while the first page loads.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setEmptyView(loadingView);
        adapter = new MyPublishAdapter(this);
        listView.setAdapter(adapter);
        // Clicks on every id in BUTTON_IDS go to onClick.
        for (int id : BUTTON_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        loadPublishList();
    }

    final void loadPublishList() {
        MyPublishRequest request = new MyPublishRequest();
        request.userId = UserManager.getInstance().getUserId(this);
        request.token = UserManager.getInstance().getToken(this);
        request.pageIndex = pageIndex;
        ApiClient.getInstance().postMyPublishList(request, new MyPublishResponseListener(this), new MyPublishErrorListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_publish:
                Intent intent = new Intent(this, PublishEditActivity.class);
                startActivityForResult(intent, REQUEST_PUBLISH);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent is ignored, even when it is RESULT_OK.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_PUBLISH:
                    // After a successful publish, the list reloads from page 1 so the new offer
                    // can appear.
                    publishList = new ArrayList<MyPublishResponse.MyPublishInfo>();
                    pageIndex = 1;
                    loadPublishList();
                    break;
            }
        }
    }
}
