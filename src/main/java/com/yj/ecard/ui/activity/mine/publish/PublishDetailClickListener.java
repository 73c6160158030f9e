package com.yj.ecard.ui.activity.mine.publish;

import android.view.View;

import com.yj.ecard.publics.util.DialogUtil;

/**
 * Opens the call dialog with the phone that the detail response filled in.
 */
class PublishDetailClickListener implements View.OnClickListener{

	final PublishDetailActivity activity;
	
	PublishDetailClickListener(PublishDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		DialogUtil.showCallDialog(activity.context, activity.phone);
	}

}
