/*
 * Holds the image view of one banner row and loads the bean's picture into it from the network,
 * with a fixed default banner drawable as fallback.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.CompanyDetailResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class BannerViewHolder {
    private ImageView bannerImage;
    /**
     * Set only when the constructor received a view; while false, bind leaves the row untouched
     * instead of reaching a null image view.
     */
    private boolean initialized;

    public BannerViewHolder(View convertView) {
        if (convertView != null) {
            bannerImage = (ImageView) convertView.findViewById(R.id.iv_banner);
            initialized = true;
        }
    }

    public void bind(Context context, CompanyDetailResponse.RecommendPicBean bean) {
        if (initialized) {
            // The same default banner drawable is passed for both drawable arguments of
            // displayImage.
            ImageLoader.displayImage(context, ImageSource.NETWORK, bean.picUrl,
                    R.drawable.icon_default_banner_560x280, R.drawable.icon_default_banner_560x280, bannerImage);
        }
    }
}
