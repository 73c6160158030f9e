/*
 * User info response; every user field sits in the nested UserInfoData, so data must be checked
 * for null before any of them is read.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

/**
 *Description: TODO<用户信息获取返回模型>
 */

public class UserInfoResponse extends CommonResponse {

    public UserInfoData data;

    public static class UserInfoData{
        public int userId;
        public String userName;
        public String avatarUrl;
        public String token;
        public int collectCount;
        public int historyCount;
        public float balance;

    }
}
