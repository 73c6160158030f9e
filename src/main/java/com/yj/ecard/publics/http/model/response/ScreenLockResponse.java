/*
 * CommonResponse subclass whose data holds ScreenLockBean entries.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.ScreenLockBean;

import java.util.List;

public class ScreenLockResponse extends CommonResponse {

    public List<ScreenLockBean> data;
}
