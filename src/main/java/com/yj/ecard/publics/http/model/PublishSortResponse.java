/*
 * Response listing PublishSortInfo entries, each one a sortId with its sortName.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class PublishSortResponse extends CommonResponse {

    public List<PublishSortInfo> dataList;

    public static class PublishSortInfo {
        public int sortId;
        public String sortName;
    }
}
