/*
 * Stand-in for the Umeng social SDK's SocializeEntity (com.umeng.socialize.bean), written from
 * this app's calls. Why: the vendor jar is not served by any package registry.
 */
package com.umeng.socialize.bean;

/**
 * The shared thing a share service stands for, named by its descriptor.
 */
public class SocializeEntity {

    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
