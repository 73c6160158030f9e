/*
 * Stand-in for the Umeng social SDK's CircleShareContent (com.umeng.socialize.weixin.media),
 * written from this app's calls. Why: the vendor jar is not served by any package registry.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.ShareContent;

/**
 * Content for a WeChat Moments share.
 */
public class CircleShareContent extends ShareContent {
}
