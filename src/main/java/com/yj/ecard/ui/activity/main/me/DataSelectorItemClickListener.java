/*
 * Handles a tap on one option in DataSelectorActivity's list. It saves the chosen option's id to
 * CommonManager under the field picked by the activity's dataType, re-enables clicks and closes
 * the selector.
 */
package com.yj.ecard.ui.activity.main.me;

import android.view.View;
import android.widget.AdapterView;

import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.model.OptionBean;

class DataSelectorItemClickListener implements AdapterView.OnItemClickListener{

    final DataSelectorActivity activity;

    DataSelectorItemClickListener(DataSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position maps directly to an OptionBean, and only its id is kept.
        OptionBean itemBean = (OptionBean) activity.adapter.getItem(position);

        // dataType picks the setting: 1 sex, 2 marriage, 3 age, 4 income, 5 profession. For
        // example, dataType 3 with a tapped option whose id is 7 calls setAgeId(activity, 7). Any
        // other dataType stores nothing, but the lines below still run.
        switch (activity.dataType){
            case 1:
                CommonManager.getInstance().setSexId(activity, itemBean.id);
                break;
            case 2:
                CommonManager.getInstance().setMarriageId(activity, itemBean.id);
                break;
            case 3:
                CommonManager.getInstance().setAgeId(activity, itemBean.id);
                break;
            case 4:
                CommonManager.getInstance().setIncomeId(activity, itemBean.id);
                break;
            case 5:
                CommonManager.getInstance().setProfessionId(activity, itemBean.id);
                break;
        }
        // Runs for every dataType, so clicks are re-enabled and the selector closes even when
        // nothing was stored.
        CommonManager.getInstance().setOnClickable(activity, true);
        activity.finish();
    }
}
