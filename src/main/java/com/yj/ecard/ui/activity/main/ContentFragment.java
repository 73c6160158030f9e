package com.yj.ecard.ui.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.yj.ecard.R;

/**
 * MainActivity's content: the four tabs (TabCheckedListener) above their radio buttons. Each tab
 * fragment is added the first time it is picked and hidden while another one shows.
 */
public class ContentFragment extends Fragment {

    Fragment homeFragment;
    Fragment meFragment;
    Fragment moneyFragment;
    Fragment exchangeFragment;
    private Fragment currentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_content, container, false);
        RadioGroup tabs = (RadioGroup) view.findViewById(R.id.rg_tab);
        tabs.setOnCheckedChangeListener(new TabCheckedListener(this, (MainActivity) getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The home tab comes first.
        ((RadioGroup) getView().findViewById(R.id.rg_tab)).check(R.id.rb_home);
    }

    /** Shows target in the tab area, adding it the first time, and hides the tab shown before. */
    static void showFragment(ContentFragment fragment, Fragment target) {
        // RadioGroup.check reports the same tab twice.
        if (fragment.currentFragment == target) {
            return;
        }
        // Hide and show (or add) go in one transaction, so two tabs never show at once.
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        if (fragment.currentFragment != null) {
            transaction.hide(fragment.currentFragment);
        }
        // A tab added once is only shown again, so its views and state survive switching.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.fl_tab_content, target);
        }
        // A tab change after the state is saved goes through instead of throwing. That change may
        // be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        // currentFragment is set at commit, before the transaction runs, so a second pick of the
        // same tab is skipped.
        fragment.currentFragment = target;
    }
}
