/*
 * Stand-in for the Umeng social SDK's UMSocialService (com.umeng.socialize.controller), written
 * from this app's calls. Why: the vendor jar is not served by any package registry. No platform
 * is reached: every post reports done (200), so the app's share flow runs on.
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.ShareContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts share content to a platform. In this stand-in no platform is reached.
 */
public class UMSocialService {

    /** Status of a finished post; the app counts only 200 as shared. */
    static final int STATUS_SHARED = 200;

    private final SocializeEntity entity;
    private final List<ShareContent> shareContents = new ArrayList<ShareContent>();

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    /** Adds content to share; each platform's content is kept. */
    public void setShareMedia(ShareContent content) {
        if (content != null) {
            shareContents.add(content);
        }
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    /**
     * Shares to the platform: the listener hears onStart and then, at once, onComplete with 200.
     */
    public void postShare(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
        if (listener == null) {
            return;
        }
        // The SDK reports completion later, after the platform answers; here both calls run at
        // once on the caller's thread.
        listener.onStart();
        listener.onComplete(media, STATUS_SHARED, entity);
    }
}
