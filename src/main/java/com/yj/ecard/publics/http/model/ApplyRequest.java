package com.yj.ecard.publics.http.model;

/**
 * Image fields lack the url suffix used by the matching ApplyInfo response fields.
 */
public class ApplyRequest extends BaseRequest {
    // 店铺名称
    public String shopName;
    // 主营范围
    public String sortName;
    // 地址
    public String address;
    // 姓名
    public String contact;
    // 电话
    public String phone;
    // 营业执照
    public String shopLicense;
    // 身份证正面
    public String cardPositive;
    // 身份证反面
    public String cardOpposite;
}
