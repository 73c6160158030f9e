package com.yj.ecard.publics.model;

import java.util.List;

/**
 * Description: 分类内容: a titled group of sub categories.
 */
public class CategoryContentBean {

    public String title;
    /**
     * The sub categories grouped under title above.
     */
    public List<CategoryMenuBean> dataList;
}
