/*
 * Paged query of one user's flash-sale records, by name and id.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 秒杀记录请求 (paged).
 */
public class SeckillRecordRequest extends CommonRequest {

    public String userName;
    public int userId;
}
