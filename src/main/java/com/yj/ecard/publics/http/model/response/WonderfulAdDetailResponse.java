package com.yj.ecard.publics.http.model.response;

/**
 * 精彩广告详情 (ApiClient.getWonderfulAdDetail): the ad bomb's picture and text, or the video
 * ad's video and text.
 */
public class WonderfulAdDetailResponse extends CommonResponse {

    public String title;
    public String content;
    public String phone;
    public String picUrl;
    /**
     * Filled for a video ad. An ad bomb carries picUrl instead.
     */
    public String videoUrl;
}
