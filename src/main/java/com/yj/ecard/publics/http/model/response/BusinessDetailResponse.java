/*
 * Business detail response with flat fields for address, phone and descriptive text, plus
 * environment and product lists; distance is a string while latitude and longitude are doubles.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.EnvironmentBean;
import com.yj.ecard.publics.model.ProductBean;

import java.util.List;

public class BusinessDetailResponse extends CommonResponse {
    public String address;
    public double latitude;
    public double longitude;
    public String distance;
    public String phone;
    public String merName;
    public String preferential;
    public int id;
    public String picUrl;
    public String webUrl;
    public String introduction;
    public int recommended;
    public List<EnvironmentBean> envirList;
    public List<ProductBean> productList;

}
