package com.yj.ecard.publics.http.model.response;

/**
 * Description: 通用返回模型. status.code 1 = ok; 0/2 = failure with status.msg.
 */
public class CommonResponse {

    public Status status;

    /**
     * Shared by every response subclass. Read code before any data field.
     */
    public static class Status {
        public int code;
        public String msg;
    }
}
