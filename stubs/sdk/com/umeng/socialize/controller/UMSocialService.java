/*
 * Stand-in for the Umeng social SDK's UMSocialService (com.umeng.socialize.controller), written
 * from this app's calls. Why: the vendor jar is not served by any package registry. Nothing is
 * ever shared: every post reports a status other than 200.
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
 * Posts share content to a platform. In this stand-in no platform is reachable.
 */
public class UMSocialService {

    /** Status of a post that did not happen; the app counts only 200 as shared. */
    static final int STATUS_NOT_SHARED = -1;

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
     * Tries to share to the platform: the listener hears onStart and then, at once,
     * onComplete with a status other than 200, as nothing can be shared here.
     */
    public void postShare(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart();
        listener.onComplete(media, STATUS_NOT_SHARED, entity);
    }
}
