package com.yj.ecard.publics.util;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the app on the external storage.
 */
public class StorageDirs {

    /** Root folder of the app's files on the external storage. */
    public static final String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ecard";
}
