package com.yj.ecard.publics.util;

/**
 * Short digests, for file names and request signs.
 */
public class DigestUtils {

    /**
     * The middle 16 hex digits of the MD5 of the text (digits 8 to 23 of
     * {@link EncryptUtils#md5Hex(String)}).
     */
    public static String shortHash(String text) {
        // substring(8, 24) keeps hex digits 8 through 23, which are digest bytes 4 to 11, so the
        // result is always 16 characters.
        return EncryptUtils.md5Hex(text).substring(8, 24);
    }
}
