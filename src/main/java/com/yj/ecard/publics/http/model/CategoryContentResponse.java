/*
 * Response holding a list of CategoryContentBean items in dataList, which is null until set.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.model.CategoryContentBean;

import java.util.List;

public class CategoryContentResponse extends CommonResponse {

    public List<CategoryContentBean> dataList;

}
