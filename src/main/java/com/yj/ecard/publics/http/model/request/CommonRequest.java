/*
 * Shared request base holding an optional Pager; the no-argument constructor leaves pager null
 * until setPager assigns one.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: TODO < 请求的通用参数 >
 */

public class CommonRequest {

    public Pager pager; //分页参数 - 可选

    public CommonRequest() {

    }

    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }
}
