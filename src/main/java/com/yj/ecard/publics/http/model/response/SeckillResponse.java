/*
 * Detail response where price and startTime are both strings, not numeric or time types.
 */
package com.yj.ecard.publics.http.model.response;

/**
 *Description: TODO<秒杀详情模型>
 */

public class SeckillResponse extends CommonResponse {


    public int id;
    public String title;
    public String picUrl;
    public String price;
    public String startTime;
}
