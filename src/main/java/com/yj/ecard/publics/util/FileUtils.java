package com.yj.ecard.publics.util;

import com.yj.ecard.publics.crypto.Base64Codec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File reading for uploads.
 */
public class FileUtils {

    /**
     * The content of the file as Base64 text, to go in a JSON request body. A missing or unreadable
     * file gives "".
     */
    public static String readFileStream(String path) {
        // A directory fails isFile just as a missing path does, so both give "" without opening a
        // stream.
        if (path == null || !new File(path).isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at end of file, and it may fill less than the buffer, so only
            // the first n bytes are copied.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The whole file is held in memory, then again as Base64 text about 4/3 its size.
            return Base64Codec.encode(out.toByteArray());
        } catch (IOException e) {
            // A read error part way through also gives "", never part of the content.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
