/*
 * Response whose data field is a list of AddressBean items.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.AddressBean;

import java.util.List;

public class AddressListResponse extends CommonResponse {


    public List<AddressBean> data;


}
