package com.yj.ecard.ui.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.CityListRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.model.CityBean;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.CityAdapter;
import com.yj.ecard.ui.views.sortlistview.ClearEditText;
import com.yj.ecard.ui.views.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 选择城市: drills down province → city → county. Each level is fetched with its parent's id
 * (-1 for the provinces), shown in letter order with a side bar and a search box. Picking a
 * county returns RESULT_OK with provinceId, cityId, countyId (int) and provinceName, cityName,
 * countyName (String); see CityPickHandler.
 */
public class CityListActivity extends BaseActivity implements View.OnClickListener {

    /** Parent id of the level being listed; -1 lists the provinces. */
    int currentId = -1;
    /**
     * Only the province and city names are read here: they choose the title in loadData.
     */
    int provinceId, cityId, countyId;
    String provinceName, cityName, countyName;

    View emptyView;
    View loadingView;
    ListView listView;
    CityAdapter adapter;
    /** The whole current level, sorted by comparator; the filter shows a part of it. */
    List<CityBean> dataList = new ArrayList<CityBean>();
    Comparator<CityBean> comparator = new CityComparator();

    private TextView titleView;
    private ClearEditText filterEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_city_list);
        initViews();
        loadData();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.btn_back).setOnClickListener(this);
        emptyView = findViewById(R.id.l_empty_rl);
        loadingView = findViewById(R.id.l_loading_rl);

        listView = (ListView) findViewById(R.id.lv_citylist);
        adapter = new CityAdapter(this, new CityPickHandler(this));
        listView.setAdapter(adapter);

        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setTextView((TextView) findViewById(R.id.dialog));
        sideBar.setOnTouchingLetterChangedListener(new SectionChangeListener(this));

        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Fetches the level under currentId: provinces first, then the chosen province's cities,
     * then the chosen city's counties.
     */
    void loadData() {
        // With no province name the provinces are listed. A province name alone lists its cities,
        // and both names list the city's counties.
        if (provinceName == null) {
            titleView.setText("选择省份");
        } else if (cityName == null) {
            titleView.setText(provinceName);
        } else {
            titleView.setText(provinceName + " " + cityName);
        }
        // This is a new list, not a cleared one, so the adapter no longer holds the previous level
        // and shows empty while the request is out.
        dataList = new ArrayList<CityBean>();
        adapter.setItems(dataList);
        // A leftover search is cleared so the new level is not filtered by text typed for the last
        // one.
        if (filterEdit.getText().length() > 0) {
            filterEdit.setText("");
        }
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        CityListRequest request = new CityListRequest();
        request.userId = UserManager.getInstance().getUserId(this);
        request.token = UserManager.getInstance().getToken(this);
        request.cid = currentId;
        ApiClient.getInstance().postCityList(request, new CityListResponseListener(this),
                new CityListErrorListener(this));
    }

    /**
     * Shows the entries of the current level whose name contains the text or whose index letters
     * start with it; empty text shows them all.
     */
    void filter(String text) {
        if (dataList == null) {
            return;
        }
        List<CityBean> shown;
        if (TextUtils.isEmpty(text)) {
            // Empty text lists the whole level, in dataList's order.
            shown = dataList;
        } else {
            shown = new ArrayList<CityBean>();
            // Names match the text as typed. Index letters ignore case, e.g. "sh" and "SH" both
            // match pinyin "Shanghai".
            String lower = text.toLowerCase();
            for (CityBean bean : dataList) {
                boolean nameMatch = bean.cityName != null && bean.cityName.contains(text);
                boolean letterMatch = bean.pinyin != null && bean.pinyin.toLowerCase().startsWith(lower);
                if (nameMatch || letterMatch) {
                    shown.add(bean);
                }
            }
        }
        adapter.setItems(shown);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Orders by the upper-cased index letters; entries without letters, or not starting with
     * A-Z, go last ("#").
     */
    static class CityComparator implements Comparator<CityBean> {

        @Override
        public int compare(CityBean c1, CityBean c2) {
            return key(c1).compareTo(key(c2));
        }

        /**
         * For example, "beijing" gives "BEIJING", no letters give "~", and "1abc" gives "~1ABC".
         */
        private static String key(CityBean bean) {
            String letters = bean.pinyin == null ? "" : bean.pinyin.toUpperCase();
            if (letters.isEmpty() || letters.charAt(0) < 'A' || letters.charAt(0) > 'Z') {
                // '~' sorts after every letter.
                return "~" + letters;
            }
            return letters;
        }
    }
}
