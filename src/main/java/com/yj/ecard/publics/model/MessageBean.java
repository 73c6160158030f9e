/*
 * A message with its title and its content text.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 消息
 */
public class MessageBean {

    public String title;
    public String content;
}
