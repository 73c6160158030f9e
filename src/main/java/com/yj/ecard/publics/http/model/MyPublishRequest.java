/*
 * Paged request adding pageIndex and an id to BaseRequest's fields.
 */
package com.yj.ecard.publics.http.model;

public class MyPublishRequest extends BaseRequest {

    public int pageIndex;
    public int id;
}
