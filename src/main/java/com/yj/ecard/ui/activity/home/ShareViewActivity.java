/*
 * Share screen that shares the link, title, text and image passed in its intent to WeChat Moments
 * or QZone. initView wires up the close and share buttons, registers the QQ and WeChat SSO
 * handlers, and gives the share service its own content object for each platform. Tapping a share
 * button posts through that service. The first successful completion reports the share through
 * CommonManager with the type, product id and com id, then closes the screen.
 */
package com.yj.ecard.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;

public class ShareViewActivity extends Activity implements View.OnClickListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_share_view);
		initView();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false means the activity consumes no touch events that its views have left
		// unhandled.
		return false;
	}

	/**
	 * These are the buttons that get this activity as their click listener, and onClick handles
	 * each of them.
	 */
	private static final int[] BUTTON_IDS = {
		R.id.btn_close, 
		R.id.btn_weixin,
		R.id.btn_qzone,
	};
	
	private void initView(){
		for (int id : BUTTON_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		String linkUrl = getIntent().getStringExtra("linkUrl");
		String imgUrl = getIntent().getStringExtra("imgUrl");
		String title = getIntent().getStringExtra("title");
		String content = getIntent().getStringExtra("content");
		// A missing type, proId or comId extra defaults to 0, and that value is then reported with
		// the share.
		type = getIntent().getIntExtra("type",  0);
		proId = getIntent().getIntExtra("proId", 0);
		comId = getIntent().getIntExtra("comId", 0);
		
		// The SSO handlers are registered with the SDK before any post, so that sign-in for either
		// platform can run when a share starts.
		new QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
		UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
		wxHandler.setToCircle(true);
		wxHandler.addToSocialSDK();
		
		// The service is obtained for the link URL, and both content objects below carry the same
		// title, text, target link and image.
		shareService = UMServiceFactory.getUMSocialService(linkUrl);
		CircleShareContent circleContent = new CircleShareContent();
		circleContent.setShareContent(content);
		circleContent.setTitle(title);
		circleContent.setShareMedia(new UMImage(this, imgUrl));
		circleContent.setTargetUrl(linkUrl);
		shareService.setShareMedia(circleContent);
		
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(content);
		qzone.setTargetUrl(linkUrl);
		qzone.setTitle(title);
		qzone.setShareMedia(new UMImage(this, imgUrl));
		shareService.setShareMedia(qzone);
		
	}
	
	
	private UMSocialService shareService;
    private int type;
    private int proId;
    private int comId;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes sign-in results back to the SSO handler that the service config returns, so that
		// login for a share can finish, and then runs the default handling.
		if (shareService != null) {
			UMSsoHandler handler = shareService.getConfig().getSsoHandler(resultCode);
			if (handler != null) {
				handler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			finish();
			break;
		case R.id.btn_weixin:
			if (shareService != null) {
				shareService.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
			}
			break;
		case R.id.btn_qzone:
			if (shareService != null) {
				shareService.postShare(this, SHARE_MEDIA.QZONE, shareListener);
			}
			break;
		}
	}
	
	
	// records the share once per post, then closes the screen
	SocializeListeners.SnsPostListener shareListener = new SocializeListeners.SnsPostListener() {
		// This flag makes sure only the first successful completion of a post sends the share
		// record and closes the screen.
		private boolean completed = false;
		
		@Override
		public void onStart() {
			// Each new post clears the flag, so a second share after a restart can be recorded
			// again.
			completed = false;
		}
		
		@Override
		public void onComplete(SHARE_MEDIA media, int statusCode, SocializeEntity entity) {
			// Only status 200 counts as a success. For example, a 200 followed by a repeated 200
			// sends the record once, and any other code leaves the screen open.
			if (statusCode == 200 && !completed) {
				completed = true;
				CommonManager.getInstance().sendShare(ShareViewActivity.this, type, proId, comId, null);
				finish();
			}
		}
	};
}
