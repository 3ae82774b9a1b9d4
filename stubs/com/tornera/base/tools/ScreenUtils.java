package com.tornera.base.tools;

import android.content.res.Resources;

/**
 * Stand-in for the maker's screen tools (not served).
 */
public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
