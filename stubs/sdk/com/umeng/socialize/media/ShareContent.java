/*
 * Stand-in for the share-content base type of the Umeng social SDK (com.umeng.socialize.media),
 * written from this app's calls. Why: the vendor jar is not served by any package registry.
 */
package com.umeng.socialize.media;

/**
 * What to share: text, title, an image and the link the share opens.
 */
public abstract class ShareContent {

    private String shareContent;
    private String title;
    private UMImage shareMedia;
    private String targetUrl;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareMedia(UMImage shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
