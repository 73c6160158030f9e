/*
 * Share response holding a ShareInfo; the response package has another ShareResponse with a
 * different nested type, so imports decide which one applies.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

public class ShareResponse extends CommonResponse {

    public ShareInfo data;

    public static class ShareInfo{
        public String linkUrl;
        public String imgUrl;
        public String title;
        public String content;
    }

}
