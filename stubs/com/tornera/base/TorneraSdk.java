package com.tornera.base;

import android.os.Environment;

/**
 * Stand-in for the maker's SDK entry point: keeps the app's folder on external storage.
 */
public class TorneraSdk {
    private static String mAppFolder;

    public static void SetAppFolder(String folder) {
        mAppFolder = folder;
    }

    public static String GetAppFolderPath() {
        return Environment.getExternalStorageDirectory() + "/" + mAppFolder;
    }
}
