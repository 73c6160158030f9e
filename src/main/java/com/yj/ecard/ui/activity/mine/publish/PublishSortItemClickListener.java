/*
 * Returns the tapped category to the caller: the clicked row's sortId and sortName go back as
 * intent extras with RESULT_OK, and the screen closes.
 */
package com.yj.ecard.ui.activity.mine.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yj.ecard.publics.http.model.PublishSortResponse;

class PublishSortItemClickListener implements AdapterView.OnItemClickListener {

	final PublishSortActivity activity;
	
	PublishSortItemClickListener(PublishSortActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes sortList directly, which lines up with the adapter because both are set
		// from the same list.
		PublishSortResponse.PublishSortInfo info = activity.sortList.get(position);
		Intent intent = new Intent();
		intent.putExtra("sortId", info.sortId);
		intent.putExtra("sortName", info.sortName);
		activity.setResult(Activity.RESULT_OK,intent);
		activity.finish();
	}

}
