/*
 * Response holding a list of CategoryMenuBean items in dataList, which is null until set.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.model.CategoryMenuBean;

import java.util.List;

public class CategoryMenuResponse extends CommonResponse {

    public List<CategoryMenuBean> dataList;

}
