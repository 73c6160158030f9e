/*
 * Share request with a type code and two ids; the four int constants, 1 to 4, give named values
 * for type.
 */
package com.yj.ecard.publics.http.model;

public class ShareRequest extends BaseRequest {

    public final static int PRODUCT_TYPE = 1;
    public final static int SHOPER_TYPE = 2;
    public final static int PRODUCT_RED_PACKET_TYPE = 3;
    public final static int SHOPER_RED_PACKET_TYPE = 4;

    public int type;

    public int proId;

    public int comId;
}
