/*
 * Stand-in for the Umeng social SDK's SocializeListeners (com.umeng.socialize.controller.listener),
 * written from this app's calls. Why: the vendor jar is not served by any package registry.
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * Holder of the SDK's listener types.
 */
public final class SocializeListeners {

    private SocializeListeners() {
    }

    /**
     * Hears a share post start and end; status 200 means it was shared.
     */
    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity);
    }
}
