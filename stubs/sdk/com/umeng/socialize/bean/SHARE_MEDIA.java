/*
 * Stand-in for the Umeng social SDK's SHARE_MEDIA (com.umeng.socialize.bean), written from this
 * app's calls. Why: the vendor jar is not served by any package registry.
 */
package com.umeng.socialize.bean;

/**
 * The platforms a share can go to.
 */
public enum SHARE_MEDIA {
    /** WeChat Moments. */
    WEIXIN_CIRCLE,
    /** QQ Zone. */
    QZONE
}
