/*
 * Page of MyPreferentialBean items in data, with isLast but no count field.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.MyPreferentialBean;

import java.util.List;

public class MyPreferentialListResponse extends CommonResponse {
    public List<MyPreferentialBean> data;
    public boolean isLast;
}
