/*
 * Receives the category menu and category content lists that CategoryTabController loads, each on
 * its own success.
 */
package com.yj.ecard.business.home;

import com.yj.ecard.publics.model.CategoryContentBean;
import com.yj.ecard.publics.model.CategoryMenuBean;

import java.util.List;

public interface ICategoryTabExecutor {
    void showCategoryMenu(List<CategoryMenuBean> categoryMenuBeanList);
    void showCategoryContent(List<CategoryContentBean> categoryContentBeanList);
}
