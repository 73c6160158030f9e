/*
 * Banner detail response; addTime is a string, not a parsed time value.
 */
package com.yj.ecard.publics.http.model.response;

public class BannerDetailResponse extends CommonResponse {

    public String title;
    public String content;
    public String addTime;
}
