/*
 * Signs a UTF-8 string with SHA1withRSA using a private key supplied as Base64-encoded PKCS#8
 * bytes, and returns the signature as Base64 text; both conversions go through Base64Codec.
 */
package com.yj.ecard.publics.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 对数据进行数字签名。
 */
public class RsaSigner {
    private static final String KEY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
    private static final String CHARSET_NAME = "UTF-8";
    
    /**
     * Any exception in this chain, such as key bytes that do not parse, a null argument or an
     * unavailable algorithm, is printed and swallowed, so callers receive null instead of an
     * exception.
     */
    public static String sign(String data, String privateKey) {
        String signedData = null;
        try {
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey key = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(key);
            signature.update(data.getBytes(CHARSET_NAME));
            byte[] bytes = signature.sign();
            signedData = Base64Codec.encode(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signedData;
    }
}
