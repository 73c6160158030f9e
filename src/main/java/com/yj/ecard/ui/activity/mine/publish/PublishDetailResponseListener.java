/*
 * Fills the publish detail screen once a status 1 response arrives with data. The phone stored on
 * the activity is what PublishDetailClickListener later passes to the call dialog.
 */
package com.yj.ecard.ui.activity.mine.publish;

import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.PublishDetailResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class PublishDetailResponseListener implements Response.Listener{
	
	final PublishDetailActivity activity;
	
	PublishDetailResponseListener(PublishDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject)response);
	}
	
	public void handleResponse(JSONObject response){
		PublishDetailResponse detailResponse = JsonUtils.fromJsonObject(response, PublishDetailResponse.class);
		
		int code = detailResponse.status.code;
		
		switch (code) {
		case 1:
			PublishDetailResponse.PublishDetailInfo data = detailResponse.data;
			// With status 1 but no data, nothing changes and the loading view stays visible.
			if(data != null){
				activity.phone = data.phone;
				activity.nameView.setText(data.userName);
				activity.dateView.setText(data.pubTime);
				activity.contentView.setText(data.content);
				// The avatar loads from the network address in userPic, with the same drawable
				// passed for both fallback arguments.
				ImageLoader.displayImage(activity.context, ImageSource.NETWORK, data.userPic,
						R.drawable.bgd, R.drawable.bgd, activity.avatarView);
				List<PublishDetailResponse.PublishDetailPic> picList = data.picList;
				// A null picture list becomes an empty list, so the adapter receives a list on
				// this path.
				if(picList != null){
					activity.adapter.setItems(picList);
				}else{
					activity.adapter.setItems(new ArrayList<PublishDetailResponse.PublishDetailPic>());
				}
				activity.listView.setAdapter(activity.adapter);
				
				// The loading view is hidden only after every field and the adapter are set.
				activity.loadingView.setVisibility(View.GONE);
			}
			break;
		case 0:
		case 2:
			activity.emptyView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
