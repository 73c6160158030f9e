/*
 * PushResponse subclass carrying a list of ScreenLockBean entries in data.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.ScreenLockBean;

import java.util.List;

public class PushScreenLockAdResponse extends PushResponse {

    public List<ScreenLockBean> data;

}
