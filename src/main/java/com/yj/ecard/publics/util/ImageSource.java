package com.yj.ecard.publics.util;

/**
 * Where an image passed to ImageLoader comes from.
 */
public enum ImageSource {
    /** The uri is a web address (http/https). */
    NETWORK,
    /** The uri is the path of a file on the device. */
    LOCALPIC
}
