/*
 * Shared base for list responses, adding isLast and count to CommonResponse.
 */
package com.yj.ecard.publics.http.model.response;

public class ListCommonResponse extends CommonResponse {

    public boolean isLast;
    public int count;
}
