/*
 * Registration response; every returned user field sits in the nested RegisterData, so data stays
 * null when nothing is set.
 */
package com.yj.ecard.publics.http.model.response;

/**
 *Description: TODO<注册返回模型>
 */

public class RegisterResponse extends CommonResponse {

    public RegisterData data;

    /**
     * amount and income are doubles, the String fields hold text, and the remaining numeric
     * fields, including province, city and country, are ints.
     */
    public static class RegisterData{
        public int userId;
        public String userName;
        public String avatar;
        public String passWord;
        public double amount;
        public String token;
        public String realName;
        public double income;
        public int age;
        public int sex;
        public int province;
        public int city;
        public int country;
        public int areaId;
        public int professional;
        public String field;
        public int level;

    }

}
