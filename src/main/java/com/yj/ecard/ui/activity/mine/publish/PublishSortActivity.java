/*
 * Lets the user pick a category for a new offer from a list loaded from the server, in a window
 * stretched to full size. PublishEditActivity starts it for a result. Item clicks go to
 * PublishSortItemClickListener, and the response and error listeners get the activity to fill
 * sortList and the adapter.
 */
package com.yj.ecard.ui.activity.mine.publish;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.PublishSortRequest;
import com.yj.ecard.publics.http.model.PublishSortResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.adapter.SortAdapter;

import java.util.ArrayList;
import java.util.List;

public class PublishSortActivity extends Activity {

    private ListView listView;

    SortAdapter adapter;

    /**
     * Package-private and empty until the listeners fill it.
     */
    List<PublishSortResponse.PublishSortInfo> sortList = new ArrayList<PublishSortResponse.PublishSortInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_publish_sort);
        initViews();
    }

    /**
     * Consumes touches that no view handled without calling super, so the default Activity
     * handling, which can finish a dialog-styled window when touched outside it, never runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private void initViews() {
        // Set after setContentView so the window fills the screen in both directions whatever size
        // the theme gives it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        listView = (ListView) findViewById(R.id.lv_sort);
        adapter = new SortAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PublishSortItemClickListener(this));
        loadSortList();
    }

    private void loadSortList() {
        PublishSortRequest request = new PublishSortRequest();
        request.userId = UserManager.getInstance().getUserId(this);
        request.token = UserManager.getInstance().getToken(this);
        // The list request carries only the user's id and token from UserManager.
        ApiClient.getInstance().postPublishSortList(request, new PublishSortResponseListener(this), new PublishSortErrorListener(this));
    }

}
