/*
 * Plays the video ad's URL in vv_video with the standard media controls and starts it as soon as
 * the detail arrives.
 */
package com.yj.ecard.ui.activity.main.home.wonderful;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.response.WonderfulAdDetailResponse;

/**
 * 视频广告详情 (sortId 3): the ad's video, played with the standard controls, and its text.
 */
public class VideoAdDetailActivity extends AdDetailActivity {

    @Override
    int layoutId() {
        return R.layout.act_video_ad_detail;
    }

    @Override
    void show(WonderfulAdDetailResponse ad) {
        VideoView video = (VideoView) findViewById(R.id.vv_video);
        // The controller is attached before the URI is set and playback starts.
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(ad.videoUrl));
        video.start();
    }
}
