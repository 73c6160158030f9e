/*
 * Hosts the four list tabs in a ViewPager with a tab indicator and a title bar. onCreate sets the
 * layout, wires the back and publish buttons to onClick, then builds the pager adapter from four
 * title strings; each page position maps to one JobFragment variant, and the publish button opens
 * PublishEditActivity.
 */
package com.yj.ecard.ui.activity.mine.publish.fm;

import android.content.Intent;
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
import com.yj.ecard.ui.activity.mine.publish.PublishEditActivity;

public class PublishListActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Every id here gets this activity as its click listener, so onClick needs a case for each.
	 */
	private static final int [] clickIds = new int[]{
		R.id.btn_back,
		R.id.btn_publish
	};
	
	private ViewPager viewPager;
	private TabPageIndicator tabIndicator;
	private MyFragmentPagerAdapter pagerAdapter;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_list);
        
        initTitleBar();
        
        initViewPager();
    }
    
    private void initTitleBar(){
    	TextView titleView = (TextView)findViewById(R.id.tv_title);
    	titleView.setText("同城服务");
    	TextView publishButton = (TextView)findViewById(R.id.btn_publish);
    	publishButton.setText("发布信息");
    	publishButton.setVisibility(View.VISIBLE);
    	for(int id : clickIds){
    		findViewById(id).setOnClickListener(this);
    	}
    }

    private void initViewPager(){
    	
    	// Tab order here must match the position switch in getItem: job, house, service, market.
    	String [] titles = new String[] {
    			ResourceUtils.getString(this,R.string.tab_job),
    			ResourceUtils.getString(this,R.string.tab_house),
    			ResourceUtils.getString(this,R.string.tab_service),
    			ResourceUtils.getString(this,R.string.tab_market),
    		};
    	pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),titles);
    	
    	viewPager = (ViewPager)findViewById(R.id.vpi_content_pager);
        viewPager.setAdapter(pagerAdapter);
    	// A limit of 4 exceeds the three other pages, so ViewPager keeps every tab's fragment
    	// created and each one loads its data without being selected.
    	viewPager.setOffscreenPageLimit(4);
    	viewPager.setOnPageChangeListener(new PublishListPageChangeListener(this));
    	
    	tabIndicator = (TabPageIndicator)findViewById(R.id.vpi_indicator);
    	// The indicator takes its tabs from the pager's adapter, so the adapter is set on the
    	// pager first.
    	tabIndicator.setViewPager(viewPager);
    }
    
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        String [] titles;
    	
    	public MyFragmentPagerAdapter(FragmentManager fm,String [] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
        	// getCount is titles.length, four here, so only positions 0 to 3 reach this switch;
        	// any other position would return null.
        	Fragment fragment = null;
        	
            switch(position){
            case 0:
            	// Each tab passes no bundle, so newInstance sets no arguments.
            	fragment = JobFragment.newInstance(null);
            	break;
            case 1:
            	fragment = HouseFragment.newInstance(null);
            	break;
            case 2:
            	fragment = ServiceFragment.newInstance(null);
            	break;
            case 3:
            	fragment = MarketFragment.newInstance(null);
            	break;
        	default:
        		break;
            }
            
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
	public void onClick(View view) {

		switch(view.getId()){
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_publish:
			startActivity(new Intent(this,PublishEditActivity.class));
			break;
		default:
			break;
		}
	}
}
