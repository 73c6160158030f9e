/*
 * Converts between byte arrays and standard Base64 text, which uses the + and / alphabet and =
 * padding, through two lookup tables built once in the static initializer. encode walks the input
 * in 24-bit triples and maps each 6-bit slice through ENCODE_TABLE. It pads a final partial group
 * out to four characters. decode first compacts away spaces, tabs, CR and LF, then reverses the
 * mapping through DECODE_TABLE. It returns null instead of throwing when the length, a character
 * or the padding is invalid.
 */
package com.yj.ecard.publics.crypto;

/**
 * Base64编解码算法。
 */
public final class Base64Codec {
    /**
     * Size of DECODE_TABLE: only 7-bit ASCII characters can be looked up, and isBase64Char rejects
     * anything at or above this value before indexing.
     */
    private static final int ASCII_SIZE = 128;
    private static final int ALPHABET_SIZE = 64;
    
    private static final int BITS_PER_BYTE = 8;
    private static final int BITS_PER_TRIPLE = 24;
    private static final int BITS_PER_PAIR = 16;
    private static final int BITS_PER_QUARTET = 4;
    
    /**
     * As a byte mask, -128 is 0x80, the sign bit; encode tests it to tell whether a right shift of
     * the byte will drag in sign-extension ones.
     */
    private static final int SIGN_BIT_MASK = -128;
    
    /**
     * Maps an ASCII code to its 6-bit value 0..63, or to -1 for characters outside the alphabet,
     * including '=' and whitespace; both tables are filled once below and only read afterwards.
     */
    private static byte[] DECODE_TABLE;
    private static char[] ENCODE_TABLE;
    private static char PAD_CHAR = '=';
    
    static {
        DECODE_TABLE = new byte[ASCII_SIZE];
        ENCODE_TABLE = new char[ALPHABET_SIZE];
        // Everything starts as -1, so any character not assigned below counts as invalid.
        for (int i = 0; i < ASCII_SIZE; i++) {
            DECODE_TABLE[i] = -1;
        }
        
        // Letters and digits take consecutive values: A..Z is 0..25, a..z is 26..51 and 0..9 is
        // 52..61, so for example 'c' gives 99 - 97 + 26 = 28.
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        
        // ENCODE_TABLE is the exact inverse of DECODE_TABLE for values 0..63, so encode followed
        // by decode returns the original bytes.
        for (int i = 0; i <= 25; i++){
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
    
    /**
     * Only space, CR, LF and tab count; stripWhitespace drops exactly these before decode checks
     * the length.
     */
    private static boolean isWhitespace(char octect) {
        return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
    }
    
    private static boolean isPadding(char octect) {
        return (octect == PAD_CHAR);
    }
    
    /**
     * The range check comes first, so a char of 128 or more never indexes past DECODE_TABLE.
     */
    private static boolean isBase64Char(char octect) {
        return (octect < ASCII_SIZE && DECODE_TABLE[octect] != -1);
    }
    
    /**
     * Returns null for null input and an empty string for an empty array; otherwise the output is
     * 4 * ceil(n / 3) characters long.
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        
        int lengthDataBits = binaryData.length * BITS_PER_BYTE;
        if (lengthDataBits == 0) {
            return "";
        }
        
        // Example: 5 bytes are 40 bits, 40 / 24 gives 1 full triple with 16 bits left over, so
        // there are 2 quartets and 8 characters.
        int fewerThan24bits = lengthDataBits % BITS_PER_TRIPLE;
        int numberTriplets = lengthDataBits / BITS_PER_TRIPLE;
        int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets ;
        char encodedData[] = null;
        
        encodedData = new char[numberQuartet * 4];
        
        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;
        byte k0 = 0;
        byte l0 = 0;
        byte b10 = 0;
        byte b20 = 0;
        byte b30 = 0;
        
        int encodedIndex = 0;
        int dataIndex = 0;

        for (int i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];
            
            // Each triple splits into four 6-bit indices: the top 6 bits of b1; the low 2 of b1
            // with the high 4 of b2; the low 4 of b2 with the high 2 of b3; and the low 6 of b3.
            // For "Man" (77, 97, 110) this gives 19, 22, 5, 46, i.e. "TWFu".
            l0 = (byte) (b2 & 0x0f);
            k0 = (byte) (b1 & 0x03);
            // Java bytes are signed, so shifting a negative byte fills with ones, and the XOR
            // clears those extended bits; e.g. b1 = -1 gives -1 >> 2 = -1, and -1 ^ 0xc0 cast to
            // byte is 0x3F, so the index stays inside 0..63.
            b10 = (b1 & SIGN_BIT_MASK) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            b20 = (b2 & SIGN_BIT_MASK) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            b30 = (b3 & SIGN_BIT_MASK) == 0 ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);

            encodedData[encodedIndex++] = ENCODE_TABLE[b10];
            encodedData[encodedIndex++] = ENCODE_TABLE[b20 | (k0 << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(l0 << 2) | b30];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }
        
        // One leftover byte fills one character and two bits of a second, the rest zero, and two
        // '=' complete the quartet; e.g. 77 becomes "TQ==".
        if (fewerThan24bits == BITS_PER_BYTE) {
            b1 = binaryData[dataIndex];
            k0 = (byte) (b1 & 0x03);
            b10 = (b1 & SIGN_BIT_MASK) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = ENCODE_TABLE[b10];
            encodedData[encodedIndex++] = ENCODE_TABLE[k0 << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == BITS_PER_PAIR) {
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l0 = (byte) (b2 & 0x0f);
            k0 = (byte) (b1 & 0x03);

            b10 = (b1 & SIGN_BIT_MASK) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            b20 = (b2 & SIGN_BIT_MASK) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            
            encodedData[encodedIndex++] = ENCODE_TABLE[b10];
            encodedData[encodedIndex++] = ENCODE_TABLE[b20 | (k0 << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l0 << 2];
            encodedData[encodedIndex++] = PAD_CHAR;
        }
        
        return new String(encodedData);
    }

    /**
     * Returns null in five cases: null input; a length after whitespace removal that is not a
     * multiple of four; any character outside the alphabet; '=' anywhere but the last one or two
     * positions; or padding whose unused bits are nonzero. Empty or whitespace-only input yields
     * an empty array.
     */
    public static byte[] decode(String base64Data) {
        if (base64Data == null) {
            return null;
        }

        char[] base64Char = base64Data.toCharArray();
        // stripWhitespace rewrites the copied char array in place, moving kept characters to the
        // front; after this, only the first effectiveStringLength entries are meaningful.
        int effectiveStringLength = stripWhitespace(base64Char);
        
        if (effectiveStringLength % 4 != 0) {
            return null;
        }
        
        int numberQuadruple = effectiveStringLength / 4;
        
        if (numberQuadruple == 0) {
            return new byte[0];
        }
        
        byte decodedData[] = null;
        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;
        byte b4 = 0;
        
        char p1 = 0;
        char p2 = 0;
        char p3 = 0;
        char p4 = 0;
        
        int dataIndex = 0;
        int encodedIndex = 0;

        // Sized for full triples; when the last quartet carries padding, this array is replaced by
        // a shorter copy below.
        decodedData = new byte[numberQuadruple * 3];
        
        // Every quartet except the last must be four alphabet characters, since '=' maps to -1 and
        // fails isBase64Char; only the last quartet may carry padding, so it is handled
        // separately.
        for (int i = 0; i < numberQuadruple - 1; i++) {
            p1 = base64Char[dataIndex++];
            p2 = base64Char[dataIndex++];
            p3 = base64Char[dataIndex++];
            p4 = base64Char[dataIndex++];

            if (isBase64Char(p1) == false) {
                return null;
            }
            
            if (isBase64Char(p2) == false) {
                return null;
            }
            
            if (isBase64Char(p3) == false) {
                return null;
            }
            
            if (isBase64Char(p4) == false) {
                return null;
            }
            
            b1 = DECODE_TABLE[p1];
            b2 = DECODE_TABLE[p2];
            b3 = DECODE_TABLE[p3];
            b4 = DECODE_TABLE[p4];
            
            // Reassembles 24 bits from four 6-bit values; all of them are 0..63, so no sign
            // extension occurs, and the byte cast drops the bits of b3 shifted above bit 7.
            decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[encodedIndex++] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
        }
        
        p1 = base64Char[dataIndex++];
        p2 = base64Char[dataIndex++];
        p3 = base64Char[dataIndex++];
        p4 = base64Char[dataIndex++];

        if (isBase64Char(p1) == false || isBase64Char(p2) == false) {
            return null;
        }
        
        b1 = DECODE_TABLE[p1];
        b2 = DECODE_TABLE[p2];
        
        // Padding decides the output length: "==" leaves one byte, a single '=' leaves two, and
        // none leaves three. An '=' in the third slot followed by a data character falls to the
        // last branch and fails there.
        boolean isP3eq = isPadding(p3);
        boolean isP4eq = isPadding(p4);
        
        if (isP3eq && isP4eq) {
           // With "==", only the top two bits of b2 carry data, so its low four bits must be zero;
           // "TR==" is rejected because 'R' is 17 and 17 & 0xf is 1.
           if ((b2 & 0xf) != 0) {
               return null;
           }
           
           byte[] tmp = new byte[(numberQuadruple - 1) * 3 + 1];
           System.arraycopy(decodedData, 0, tmp, 0, (numberQuadruple - 1) * 3);
           decodedData = tmp;
           decodedData[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
           
            return decodedData;
        } else if (!isP3eq && isP4eq) {
            b3 = DECODE_TABLE[p3];
            // With one '=', the two low bits of b3 carry no data and must be zero; e.g. "TWE="
            // passes with b3 = 4 and decodes to 77, 97.
            if ((b3 & 0x3) != 0) {
                return null;
            }
            
            // Copies the bytes from the full quartets already decoded and leaves room for the two
            // final ones.
            byte[] tmp = new byte[(numberQuadruple - 1) * 3 + 2];
            System.arraycopy(decodedData, 0, tmp, 0, (numberQuadruple - 1) * 3);
            decodedData = tmp;
            
            decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[encodedIndex] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
            
            return decodedData;
        } else {
            if (isBase64Char(p3) == false || isBase64Char(p4) == false) {
                return null;
            }
            
            b3 = DECODE_TABLE[p3];
            b4 = DECODE_TABLE[p4];
            
            decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[encodedIndex++] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
            
            return decodedData;
        }
    }

    /**
     * Returns the count of non-whitespace characters after shifting them to the front of the
     * array; entries past that count keep stale values. A null array counts as zero.
     */
    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        int size = data.length;
        int newSize = 0;

        for (int i = 0; i < size; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

}
