/*
 * Response listing LogisticsInfo entries, each one a note with its addTime string.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class LogisticsResponse extends CommonResponse {
    public List<LogisticsInfo> dataList;

    public static class LogisticsInfo {
        public String note;
        public String addTime;
    }
}
