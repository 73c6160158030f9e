/*
 * Flat detail response; addTime is kept as a string and id as an int.
 */
package com.yj.ecard.publics.http.model.response;

public class PreferentialDetailResponse extends CommonResponse {
    public String title;
    public String picUrl;
    public String address;
    public String phone;
    public String content;
    public int id;
    public String addTime;
}
