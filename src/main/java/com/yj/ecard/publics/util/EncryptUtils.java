package com.yj.ecard.publics.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes for request keys.
 */
public class EncryptUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * MD5 of the UTF-8 bytes of the text, as 32 lower-case hex digits. Null counts as "".
     */
    public static String md5Hex(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            // Two hex digits per byte, so the 16 bytes of an MD5 give 32 characters.
            char[] out = new char[hash.length * 2];
            for (int i = 0; i < hash.length; i++) {
                // High nibble first. The mask drops the sign bits the shift carries in from a
                // negative byte: (byte) 0xA5 >> 4 is -6, and -6 & 0x0f is 10, which gives 'a'.
                out[i * 2] = HEX[(hash[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[hash[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
