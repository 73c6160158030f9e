/*
 * Shows one published offer: a header with name, date, content and avatar, a list of images, a
 * footer, and a call button. initViews builds the header and footer around the image list and then
 * calls loadDetail. loadDetail posts the offer id from the Intent and gives the activity to the
 * response and error listeners. Views and phone are package-private so those listeners and the
 * click listener can fill or read them.
 */
package com.yj.ecard.ui.activity.mine.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.PublishDetailRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.PublishImageAdapter;

public class PublishDetailActivity extends BaseActivity {
    ListView listView;

    View emptyView;

    View loadingView;

    PublishImageAdapter adapter;

    /**
     * Contact phone of the offer, set by the response listener for the call button.
     */
    String phone;

    TextView nameView;

    TextView dateView;

    TextView contentView;

    ImageView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_publish_detail);
        initViews();
    }

    private void initViews() {
        emptyView = findViewById(R.id.l_empty_rl);
        loadingView = findViewById(R.id.l_loading_rl);
        listView = (ListView) findViewById(R.id.lv_image);
        // The header is inflated with no parent, and its views are looked up in it rather than in
        // the activity's layout.
        View header = LayoutInflater.from(this).inflate(R.layout.header_publish_detail_view, null);
        nameView = (TextView) header.findViewById(R.id.tv_name);
        dateView = (TextView) header.findViewById(R.id.tv_date);
        contentView = (TextView) header.findViewById(R.id.tv_content);
        avatarView = (ImageView) header.findViewById(R.id.iv_avatar);
        // Header and footer are added before any adapter is set on the ListView, which older
        // Android versions require.
        listView.addHeaderView(header);
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_publish_detail_view, null);
        listView.addFooterView(footer);
        adapter = new PublishImageAdapter(this);
        // The call button's listener gets the activity, so it reads phone when it is clicked.
        findViewById(R.id.btn_tell).setOnClickListener(new PublishDetailClickListener(this));
        loadDetail();
    }

    private void loadDetail() {
        PublishDetailRequest request = new PublishDetailRequest();
        request.userId = UserManager.getInstance().getUserId(this);
        request.token = UserManager.getInstance().getToken(this);
        // The offer id defaults to 0 when the Intent has no "id" extra.
        request.id = getIntent().getIntExtra("id", 0);
        ApiClient.getInstance().postPublishDetail(request, new PublishDetailResponseListener(this), new PublishDetailErrorListener(this));
    }
}
