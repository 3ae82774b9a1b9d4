package com.tornera.base.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the maker's app tools (not served).
 */
public class AppUtils {
    public static boolean isInstallApp(Context context, String pack) {
        try {
            context.getPackageManager().getPackageInfo(pack, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
