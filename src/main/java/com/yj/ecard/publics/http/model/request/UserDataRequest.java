/*
 * Profile update request on top of BaseRequest: urlStream, picName and field are strings, while
 * sex, age, marriage, income and occupation are ints.
 */
package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

/**
 *Description: TODO<用户资料>
 */

public class UserDataRequest extends BaseRequest {

    public String urlStream;
    public String picName;
    public int sex;
    public int age;
    public int marriage;
    public int income;
    public int occupation;
    public String field;

}
