package com.yj.ecard.publics.utils;

import com.yj.ecard.publics.crypto.Base64Codec;

import java.nio.charset.Charset;

/**
 * Base64 of text, over {@link Base64Codec}.
 */
public class Base64Util {

    /**
     * Base64 of the UTF-8 bytes of the text; null stays null.
     */
    public static String encode(String text) {
        // Unlike FileUtils, missing input comes back as null rather than "".
        if (text == null) {
            return null;
        }
        return Base64Codec.encode(text.getBytes(Charset.forName("UTF-8")));
    }
}
