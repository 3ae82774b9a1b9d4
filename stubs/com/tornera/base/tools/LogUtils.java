package com.tornera.base.tools;

import android.util.Log;

/**
 * Stand-in for the maker's log tools (not served).
 */
public class LogUtils {
    public static void e(String message) {
        Log.e("Tornera", message);
    }
}
