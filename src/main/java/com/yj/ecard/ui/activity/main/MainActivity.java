package com.yj.ecard.ui.activity.main;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.http.model.request.SortListRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.model.SortBean;
import com.yj.ecard.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * The sliding-menu version's main screen: a drawer beside the tabs (ContentFragment), an action
 * bar with the drawer toggle and the city button, and the two category lists (the areas and the
 * business sorts of the area). Nothing in the app starts it; it runs when started by its intent.
 */
public class MainActivity extends BaseActivity {

    /** Request code of the city list, whose result carries the picked province, city and county. */
    static final int REQUEST_CITY = 1;

    /** Whether the city button opens the city list; the home tab turns it on. */
    boolean cityEnabled;
    /** The areas (list type 1), null until loaded. */
    List<SortBean> areaList;
    /** The business sorts of the stored area (list type 2), null until loaded. */
    List<SortBean> businessSortList;

    private DrawerLayout drawerLayout;
    private MainDrawerToggle drawerToggle;
    private TextView cityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer,
                R.string.drawer_open, R.string.drawer_close);
        // The toggle listens to the drawer, so its indicator follows opening and closing.
        drawerLayout.setDrawerListener(drawerToggle);

        cityView = new TextView(this);
        cityView.setId(R.id.tv_city);
        cityView.setGravity(Gravity.CENTER);
        // The padding values are pixels.
        cityView.setPadding(24, 0, 24, 0);
        cityView.setOnClickListener(new CityClickListener(this));
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setCustomView(cityView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        actionBar.setDisplayShowCustomEnabled(true);

        // On re-creation the fragment manager restores ContentFragment itself, and adding another
        // would stack a second one on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ContentFragment()).commit();
        }
        // Both lists are requested only here, with the area id stored at start. The type 2 list
        // follows that area, not one chosen later in this run.
        loadSortList(1);
        loadSortList(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The city list stores the chosen city; show it on return.
        String city = CommonManager.getInstance().getLocationCity(context);
        cityView.setText(TextUtils.isEmpty(city) ? getString(R.string.city_tips) : city);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Kept before the home tab's onResume, which reloads its regional lists for a new area.
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK) {
            // A missing extra is stored as 0.
            CommonManager.getInstance().setProvince(context, data.getIntExtra("provinceId", 0));
            CommonManager.getInstance().setCity(context, data.getIntExtra("cityId", 0));
            CommonManager.getInstance().setCounty(context, data.getIntExtra("countyId", 0));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after onCreate and the restore, so the toggle's indicator matches the drawer's
        // restored state.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the home button first, and items it does not take fall through.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * The tabs' action bar: cityEnabled shows the city button and lets it open the city list;
     * drawerEnabled shows the drawer toggle and lets the drawer open.
     */
    void setActionBarState(boolean cityEnabled, boolean drawerEnabled) {
        this.cityEnabled = cityEnabled;
        cityView.setVisibility(cityEnabled ? View.VISIBLE : View.GONE);
        drawerToggle.setDrawerIndicatorEnabled(drawerEnabled);
        // LOCKED_CLOSED keeps the drawer shut and stops a swipe from opening it, matching the
        // hidden toggle.
        drawerLayout.setDrawerLockMode(drawerEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED
                : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /** Type 1 the areas, type 2 the business sorts of the stored area (SortListResponseListener). */
    private void loadSortList(int type) {
        SortListRequest request = new SortListRequest();
        request.type = type;
        // Both types send the same stored area id.
        request.areaId = CommonManager.getInstance().getAreaId(context);
        ApiClient.getInstance().getSortList(request, new SortListResponseListener(this, type),
                new MainErrorListener(this), false);
    }
}
