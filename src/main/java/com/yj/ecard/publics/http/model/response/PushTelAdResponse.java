/*
 * PushResponse subclass carrying a list of TelAdBean entries in data.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.TelAdBean;

import java.util.List;

public class PushTelAdResponse extends PushResponse{

    public List<TelAdBean> data;
}
