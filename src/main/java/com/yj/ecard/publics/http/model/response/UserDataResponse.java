/*
 * Profile response sharing sex, age, marriage, income, occupation and field with UserDataRequest,
 * but returning url instead of urlStream and picName.
 */
package com.yj.ecard.publics.http.model.response;

public class UserDataResponse extends CommonResponse {

    public UserData data;

    public static class UserData{
        public String field;
        public int age;
        public int sex;
        public int marriage;
        public int income;
        public int occupation;
        public String url;

    }


}
