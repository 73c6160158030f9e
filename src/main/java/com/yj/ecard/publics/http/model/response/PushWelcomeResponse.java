/*
 * PushResponse subclass that adds a single picUrl string.
 */
package com.yj.ecard.publics.http.model.response;

public class PushWelcomeResponse extends PushResponse {

    public String picUrl;
}
