/*
 * Full-screen viewer for the URL passed in the picUrl extra. It loads the picture from the network
 * into the layout's image view, passing banner_detail_default for both drawable arguments, and
 * closes itself when the image is tapped.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.yj.ecard.R;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class PreferentialDetailPicActivity extends Activity {
	private Context context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_preferential_detail_pic);
		loadPic();
	}
	
	private void loadPic() {
		String picUrl = getIntent().getStringExtra("picUrl");
		ImageView logo = (ImageView) findViewById(R.id.imageview);
		ImageLoader.displayImage(context, ImageSource.NETWORK, picUrl, R.drawable.banner_detail_default,
				R.drawable.banner_detail_default, logo);
		logo.setOnClickListener(new PicCloseClickListener(this));
	}
}
