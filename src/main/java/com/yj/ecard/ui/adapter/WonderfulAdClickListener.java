/*
 * Picks the detail screen from the ad's sortId, 1 or 2 for BombAdDetailActivity and 3 for
 * VideoAdDetailActivity. It then starts it in a new task with the ad id and sortId as extras.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.model.WonderfulAdBean;
import com.yj.ecard.ui.activity.main.home.wonderful.BombAdDetailActivity;
import com.yj.ecard.ui.activity.main.home.wonderful.VideoAdDetailActivity;

/**
 * 精彩广告视频或者广告炸弹的列表条目点击监听器
 */
class WonderfulAdClickListener implements View.OnClickListener {
	final WonderfulAdAdapter adapter;
	private final WonderfulAdBean adBean;
	
	WonderfulAdClickListener(WonderfulAdAdapter adapter, WonderfulAdBean bean) {
		this.adapter = adapter;
		adBean = bean;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		// sortId 1 and 2 fall through to the same bomb ad screen.
		switch (adBean.sortId) {
		case 1:
		case 2:
			intent = new Intent(adapter.context, BombAdDetailActivity.class);
			break;
		case 3:	//视频广告
			intent = new Intent(adapter.context, VideoAdDetailActivity.class);
			break;
		}
		// FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter was built with a
		// non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("id", adBean.id);
		intent.putExtra("sortId", adBean.sortId);
		adapter.context.startActivity(intent);
	}
}
