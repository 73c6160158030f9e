/*
 * Stand-in for the Umeng social SDK's UMImage (com.umeng.socialize.media), written from this
 * app's calls. Why: the vendor jar is not served by any package registry.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, by URL; it is not downloaded here.
 */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
