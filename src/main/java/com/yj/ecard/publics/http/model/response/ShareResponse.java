/*
 * Share response holding a ShareData; it is distinct from the same-named class in the model
 * package, whose nested type differs.
 */
package com.yj.ecard.publics.http.model.response;

/**
 *Description: TODO<返回分享模型>
 */

public class ShareResponse extends CommonResponse {

    public ShareData data;

    public static class ShareData{
        public String describe;
        public String picUrl;
        public String webSite;
        public String title;
    }
}
