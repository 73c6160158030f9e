/*
 * Area lookup response; AreaInfo pairs the newAreaid int with an areaName string.
 */
package com.yj.ecard.publics.http.model.response;

public class AreaIdResponse extends CommonResponse {

    public AreaInfo data;

    public static class AreaInfo{
        public int newAreaid;
        public String areaName;
    }
}
