/*
 * Switches the bottom tabs of ContentFragment. Each checked button id creates its fragment on
 * first use and caches it in a ContentFragment field. The fragment is then shown through
 * showFragment, and MainActivity's action bar state is set. Only the home tab passes true for both
 * action bar flags.
 */
package com.yj.ecard.ui.activity.main;

import android.widget.RadioGroup;

import com.yj.ecard.R;
import com.yj.ecard.ui.activity.exchange.ExchangeFragment;
import com.yj.ecard.ui.activity.main.home.HomeFragment;
import com.yj.ecard.ui.activity.main.me.MeFragment;
import com.yj.ecard.ui.activity.main.money.MoneyFragment;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    
    private final MainActivity activity;
    final ContentFragment fragment;
    
    TabCheckedListener(ContentFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id outside the four cases changes nothing.
        switch (checkedId) {
            case R.id.rb_home:
                // Fragments are created once and kept in ContentFragment's fields, so switching
                // back to a tab reuses the same instance.
                if (this.fragment.homeFragment == null)
                    this.fragment.homeFragment = HomeFragment.newInstance(null);
                fragment.showFragment(this.fragment, this.fragment.homeFragment);
                this.activity.setActionBarState(true, true);
                break;
            case R.id.rb_cart:
                if (null == this.fragment.meFragment) 
                    this.fragment.meFragment = MeFragment.newInstance(null);
                fragment.showFragment(this.fragment, this.fragment.meFragment);
                this.activity.setActionBarState(false, false);
                break;
            case R.id.rb_exchange:
                if (null == this.fragment.moneyFragment) 
                    this.fragment.moneyFragment = MoneyFragment.newInstance(null);
                // The cast holds because this branch only assigns a MoneyFragment to
                // moneyFragment. The offers wall opens on every selection of this tab, not only
                // the first.
                fragment.showFragment(this.fragment, this.fragment.moneyFragment);
                ((MoneyFragment) this.fragment.moneyFragment).showOffersWall2();
                this.activity.setActionBarState(false, false);
                break;
            case R.id.rb_mine:
                // The rb_mine button maps to the ExchangeFragment field, and rb_cart maps to
                // meFragment; the ids and fields pair as written here.
                if (null == this.fragment.exchangeFragment)
                    this.fragment.exchangeFragment = ExchangeFragment.newInstance(null);
                fragment.showFragment(this.fragment, this.fragment.exchangeFragment);
                this.activity.setActionBarState(false, false);
                break;
        }
    }
}
