/*
 * Request naming an ad id together with two int fields, sort and sortId.
 */
package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

public class SeeAdRequest extends BaseRequest {

    public int advId;
    public int sort;
    public int sortId;

}
