/*
 * Request adding an id to BaseRequest's userId and token.
 */
package com.yj.ecard.publics.http.model;

public class PublishDetailRequest extends BaseRequest {

    public int id;
}
