/*
 * Request to publish an offer: the poster's user name, the offer's title, content, address and
 * phone, and one picture sent as its name plus its content as text. Every field is public and also
 * has a plain setter; the caller fills them all before the request goes out.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 发布优惠请求. picStream holds the picture content as text (FileUtils.readFileStream).
 */
public class PublishPreferentialRequest {

    public String userName;
    public String title;
    public String content;
    public String address;
    public String phone;
    public String picName;
    /**
     * Picture content as a string, sent together with picName.
     */
    public String picStream;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setPicStream(String picStream) {
        this.picStream = picStream;
    }
}
