/*
 * Fetches the category menu and the contents of one category from the server, then hands them to
 * the ICategoryTabExecutor given at construction. Both requests carry the same fixed area, city
 * and province values and differ only in type and endpoint. Results reach the executor only when
 * the status code is 1. Failures and other codes are dropped silently, leaving the view unchanged.
 */
package com.yj.ecard.business.home;

import com.yj.ecard.publics.http.model.CategoryContentResponse;
import com.yj.ecard.publics.http.model.CategoryMenuResponse;
import com.yj.ecard.publics.http.model.CategoryRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;

/**
 * 分类控制器
 */

public class CategoryTabController {

    /**
     * Request type values: menu requests send 1 through postCategory, and content requests send 2
     * through postSortList.
     */
    private static final int CATEGORY_MENU_TYPE = 1;
    private static final int CATEGORY_CONTENT_TYPE = 2;

    /**
     * Receives the parsed lists. It is set once in the constructor and called from the response
     * callbacks.
     */
    ICategoryTabExecutor mICategoryTabExecutor;

    public CategoryTabController(ICategoryTabExecutor executor) {
        this.mICategoryTabExecutor = executor;
    }

    public void loadCategoryMenuList() {
        CategoryRequest request = new CategoryRequest();
        request.setArea(365);
        request.setCity(35);
        request.setProvince(198);
        request.setType(CATEGORY_MENU_TYPE);
        ApiClient.getInstance().postCategory(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CategoryMenuResponse res = JsonUtils.fromJsonObject(response, CategoryMenuResponse.class);
                switch (res.status.code) {
                    case 1:
                        mICategoryTabExecutor.showCategoryMenu(res.dataList);
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * sortId selects which category's contents to load and is sent together with type 2.
     */
    public void loadCategoryContentList(int sortId) {
        CategoryRequest request = new CategoryRequest();
        request.setArea(365);
        request.setCity(35);
        request.setProvince(198);
        request.setSortId(sortId);
        request.setType(CATEGORY_CONTENT_TYPE);
        ApiClient.getInstance().postSortList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CategoryContentResponse res = JsonUtils.fromJsonObject(response, CategoryContentResponse.class);
                switch (res.status.code) {
                    case 1:
                        mICategoryTabExecutor.showCategoryContent(res.dataList);
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
