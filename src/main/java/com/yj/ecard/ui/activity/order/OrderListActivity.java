/*
 * Shows the user's orders in five tabs: all, unpaid, undelivered, unreceived and rejected. Each
 * tab is a fragment in a ViewPager under a TabPageIndicator. The intent extra "tabIndedx" picks
 * the first tab shown and, on each resume, the fragment that gets refresh called. The pager
 * adapter stores each fragment it creates in a field, and refreshFragment reads those fields when
 * a tab is selected or the screen resumes.
 */
package com.yj.ecard.ui.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.yj.ecard.R;
import com.yj.ecard.publics.util.ResourceUtils;
import com.yj.ecard.ui.activity.order.fragment.AllOrderFragment;
import com.yj.ecard.ui.activity.order.fragment.RejectedOrderFragment;
import com.yj.ecard.ui.activity.order.fragment.UnDeliveryOrderFragment;
import com.yj.ecard.ui.activity.order.fragment.UnPayOrderFragment;
import com.yj.ecard.ui.activity.order.fragment.UnReceiveOrderFragment;

/**
 * 
 * Class: OrderListActivity 
 * PackAge: com.yj.ecard.ui.activity.order 
 * Function:订单列表界面
 */
public class OrderListActivity extends FragmentActivity implements View.OnClickListener{
	private static final int[] buttonIds = new int[] {
		R.id.btn_back,R.id.btn_right
	};
	
	private ViewPager viewPager;  
    private TabPageIndicator tabIndicator;
    private MyFragmentPagerAdapter pagerAdapter;
    
    /**
     * Set at the end of initTabs, which runs in onCreate, so every onResume after creation
     * refreshes a tab.
     */
    private boolean tabInitialized = false;
    
    /**
     * Set in getItem; each stays null until the pager has asked for that page, which
     * refreshFragment checks before each call.
     */
    private AllOrderFragment allOrderFragment;	
    private UnPayOrderFragment unPayFragment; 
    private UnDeliveryOrderFragment unDeliveryFragment;
    private UnReceiveOrderFragment unReceiveFragment;
    private RejectedOrderFragment rejectedFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_list);
		
		initTitle();
		initTabs();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// getIntent returns the launching intent here, so the tab refreshed is the one requested
		// at launch, or 0 without the extra.
		if (tabInitialized && getIntent() != null) {
			int tabIndex = getIntent().getIntExtra("tabIndedx", 0);
			refreshFragment(tabIndex);
		}
	}
	
	private void initTitle(){
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("我的订单");
		
		for (int id : buttonIds) {
			findViewById(id).setOnClickListener(this);
		}
	}
	
	private void initTabs() {
		// Defaults to 0, the all-orders tab.
		int indexTab = getIntent().getIntExtra("tabIndedx", 0);
		// The array's length sets the page count, so its order must match the positions used in
		// getItem and refreshFragment.
		String[] tabNames = new String[] { 
				ResourceUtils.getString(this, R.string.tab_order_all),
				ResourceUtils.getString(this, R.string.tab_order_unpay),
				ResourceUtils.getString(this, R.string.tab_order_undelivery),
				ResourceUtils.getString(this, R.string.tab_order_unreceive),
				ResourceUtils.getString(this, R.string.tab_order_rejected) 
			};
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tabNames);
		viewPager = (ViewPager) findViewById(R.id.vpi_content_pager);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 5 on each side keeps all five pages alive, so their fragments stay attached
		// and can be refreshed.
		viewPager.setOffscreenPageLimit(5);
		
		tabIndicator = (TabPageIndicator) findViewById(R.id.vpi_indicator);
		tabIndicator.setViewPager(viewPager);
		// The start tab is selected before the listener is attached, so this selection triggers no
		// refresh; onResume does that instead.
		tabIndicator.setCurrentItem(indexTab);
		tabIndicator.setOnPageChangeListener(new OrderListPageChangeListener(this));
		
		tabInitialized = true;
	}
	

	/**
	 * Positions follow the tab order in initTabs; any other position does nothing.
	 */
	final void refreshFragment(int position){
		switch (position) {
		case 0:
			if (allOrderFragment != null) {
				allOrderFragment.refresh();
			}
			break;
		case 1:
			if (unPayFragment != null) {
				unPayFragment.refresh();
			}
			break;
		case 2:
			if (unDeliveryFragment != null) {
				unDeliveryFragment.refresh();
			}
			break;
		case 3:
			if (unReceiveFragment != null) {
				unReceiveFragment.refresh();
			}
			break;
		case 4:
			if (rejectedFragment != null) {
				rejectedFragment.refresh();
			}
			break;
		}
	}
	
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {  
        String[] titles = null;  
        public MyFragmentPagerAdapter(FragmentManager fm,String[] titles) {  
            super(fm);  
            this.titles=titles;  
              
        }  
          
        /**
         * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
         * position yet, so a fragment restored after recreation never reaches these fields.
         */
        @Override  
        public Fragment getItem(int position) {  
            Fragment fragment=null;
            
            switch (position) {
            case 0:
            	allOrderFragment = (AllOrderFragment) (fragment=AllOrderFragment.newInstance(null));
				break;
			case 1:
				unPayFragment = (UnPayOrderFragment) (fragment=UnPayOrderFragment.newInstance(null));
				break;
			case 2:
				unDeliveryFragment = (UnDeliveryOrderFragment) (fragment=UnDeliveryOrderFragment.newInstance(null));
				break;
			case 3:
				unReceiveFragment = (UnReceiveOrderFragment) (fragment=UnReceiveOrderFragment.newInstance(null));
				break;
			case 4:
				rejectedFragment = (RejectedOrderFragment) (fragment=RejectedOrderFragment.newInstance(null));
				break;
			}
           
    		// Positions outside 0 to 4 would return null, but getCount keeps the pager within the
    		// five titles.
    		return fragment;
        }  
          
        @Override  
        public int getCount() {  
            return titles.length;  
        }  
          
        @Override  
        public CharSequence getPageTitle(int position) {  
              
            return titles[position];  
        }  
          
    }  
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}
}
