/*
 * Update response holding UpdateData, where apkSize is a long while updateType and versionCode are
 * ints.
 */
package com.yj.ecard.publics.http.model.response;

public class UpdateResponse extends CommonResponse {

    public UpdateData data;


    public static class UpdateData{
        public int updateType ;
        public String note;
        public String downUrl;
        public int versionCode;
        public long apkSize;
    }


}
