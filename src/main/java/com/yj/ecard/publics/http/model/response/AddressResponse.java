/*
 * Address response holding both a single AddressBean in data and a paged list in dataList with
 * isLast.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.AddressBean;

import java.util.List;

public class AddressResponse extends CommonResponse {


    public boolean isLast;
    public List<AddressBean> dataList;
    public AddressBean data;

}
