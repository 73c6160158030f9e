package com.yj.ecard.ui.activity.main.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.OptionBean;
import com.yj.ecard.publics.util.ProfileOptionUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Option list for one profile item of CompleteDataActivity, chosen by the int extra "dataType":
 * 1 sex, 2 marriage, 3 age, 4 income, 5 occupation. A tap stores the pick in CommonManager and
 * closes (DataSelectorItemClickListener); CompleteDataActivity reads it back when it resumes.
 */
public class DataSelectorActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_DATA_TYPE = "dataType";

    /**
     * Index 0 is empty so that dataType indexes the array directly. An out-of-range type leaves
     * the layout's title as it is.
     */
    private static final String[] TITLES = {"", "性别", "婚姻状况", "年龄", "月收入", "职业"};

    int dataType;
    OptionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_data_selector);
        // A missing extra gives 0, which means no title and an empty list.
        dataType = getIntent().getIntExtra(EXTRA_DATA_TYPE, 0);

        findViewById(R.id.btn_back).setOnClickListener(this);
        if (dataType > 0 && dataType < TITLES.length) {
            ((TextView) findViewById(R.id.tv_title)).setText(TITLES[dataType]);
        }

        ListView listView = (ListView) findViewById(R.id.lv_option);
        adapter = new OptionAdapter(this);
        listView.setAdapter(adapter);
        adapter.setItems(optionsOf(dataType));
        listView.setOnItemClickListener(new DataSelectorItemClickListener(this));
    }

    /**
     * The choices of a data type; an option's id is its index in ProfileOptionUtils (0, "not
     * filled in", is not offered).
     */
    static List<OptionBean> optionsOf(int dataType) {
        String[] texts;
        switch (dataType) {
            case 1:
                texts = ProfileOptionUtils.SEX;
                break;
            case 2:
                texts = ProfileOptionUtils.MARRIAGE;
                break;
            case 3:
                texts = ProfileOptionUtils.AGE;
                break;
            case 4:
                texts = ProfileOptionUtils.INCOME;
                break;
            case 5:
                texts = ProfileOptionUtils.OCCUPATION;
                break;
            default:
                // An unknown data type offers no options.
                texts = new String[0];
                break;
        }
        List<OptionBean> options = new ArrayList<OptionBean>();
        // The loop starts at 1 because index 0 is "not filled in". Each id equals the array index:
        // with dataType 1, SEX[2] becomes the option with id 2.
        for (int id = 1; id < texts.length; id++) {
            OptionBean option = new OptionBean();
            option.id = id;
            option.title = texts[id];
            options.add(option);
        }
        return options;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
