/*
 * Query fields for a category request, filled through the setters, with the region given as
 * province, city and area ids.
 */
package com.yj.ecard.publics.http.model;

/**
 * Description: 分类请求. type 1 = menu, 2 = content (needs sortId).
 */
public class CategoryRequest extends BaseRequest {

    public int province;
    public int city;
    public int area;
    public int type;
    /**
     * Only needed when type is 2, the content case.
     */
    public int sortId;

    public void setProvince(int province) {
        this.province = province;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }
}
