/*
 * Shows a header for the user held in UserManager (name, level badge and avatar) above a paged
 * list of friends fetched through MeTabManager. onCreate builds the views and requests page 1.
 * Replies reach FriendsListMessageCallback through messageCallback, which appends them to friends
 * and sets the list's pull modes. FriendsListRefreshListener changes pageIndex and friends before
 * calling loadData again. These package-private fields are the state the three classes share.
 */
package com.yj.ecard.ui.activity.main.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.main.MeTabManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.model.FriendsBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.FriendsAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FriendsListActivity extends BaseActivity {

    private ImageView levelView;
    private TextView userNameView;
    private ImageView logoView;
    private View loadingView;
    View emptyView;
    FriendsAdapter adapter;
    PullToRefreshListView listView;
    /**
     * Pages count from 1, so a reset goes back to 1, not 0.
     */
    int pageIndex = 1;
    /**
     * Holds every page loaded so far. Each reply is appended here and the whole list is handed to
     * the adapter.
     */
    List<FriendsBean> friends = new ArrayList<>();
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new FriendsListRefreshListener(this);
    private CallbackHandler messageCallback = new CallbackHandler(new FriendsListMessageCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_friends_list);

        initViews();
        loadData();
    }

    private void initViews(){
        userNameView = (TextView)findViewById(R.id.tv_userName);
        logoView = (ImageView)findViewById(R.id.iv_logo);
        levelView = (ImageView)findViewById(R.id.iv_level);
        userNameView.setText(UserManager.getInstance().getUserName(context));
        // The stored level is turned into a badge drawable by DialogUtil.getLevelImage and used as
        // the badge's background.
        int icon = DialogUtil.getLevelImage(UserManager.getInstance().getLevel(context));
        String avatarUrl = UserManager.getInstance().getAvatarUrl(context);
        levelView.setBackgroundResource(icon);
        ImageLoader.displayImage(context, ImageSource.NETWORK, avatarUrl, R.drawable.ic_default_head, R.drawable.ic_default_head, logoView);
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty,null);
        loadingView = LayoutInflater.from(context).inflate(R.layout.loading, null);
        listView = (PullToRefreshListView) findViewById(R.id.lv_friends);
        listView.setOnRefreshListener(refreshListener);
        // Pulling stays off until the first reply sets a mode, so no refresh can start while page
        // 1 is still loading.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // loadingView stands in while the adapter is empty. The callback swaps in emptyView when
        // the server reports no friends.
        listView.setEmptyView(loadingView);
        adapter = new FriendsAdapter(context);
        listView.setAdapter(adapter);
    }

    final void loadData(){
        // Requests page pageIndex, and the reply comes back through messageCallback.
        MeTabManager.getInstance().getFriendsListData(context, messageCallback, pageIndex);
    }
}
