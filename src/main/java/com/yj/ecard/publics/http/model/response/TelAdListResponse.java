/*
 * CommonResponse subclass whose dataList holds TelAdBean entries, the same bean PushTelAdResponse
 * carries.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.TelAdBean;

import java.util.List;

public class TelAdListResponse extends CommonResponse {


    public List<TelAdBean> dataList;

}
