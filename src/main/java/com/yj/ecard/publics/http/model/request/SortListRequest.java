package com.yj.ecard.publics.http.model.request;

/**
 * Description: 分类列表请求. type 1 = area list, 2 = business sort list (uses areaId).
 */
public class SortListRequest {

    public int type;
    /**
     * Matters for type 2 only. Type 1 lists areas without it.
     */
    public int areaId;
}
