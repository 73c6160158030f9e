package com.b.a.b.a;

/**
 * Where an image passed to ImageLoader comes from.
 */
public enum f {
    /** The uri is a web address (http/https). */
    NETWORK,
    /** The uri is the path of a file on the device. */
    LOCALPIC
}
