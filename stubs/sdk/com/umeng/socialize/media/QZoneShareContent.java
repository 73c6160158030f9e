/*
 * Stand-in for the Umeng social SDK's QZoneShareContent (com.umeng.socialize.media), written from
 * this app's calls. Why: the vendor jar is not served by any package registry.
 */
package com.umeng.socialize.media;

/**
 * Content for a QQ Zone share.
 */
public class QZoneShareContent extends ShareContent {
}
