package com.tornera.base.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the maker's store tools (not served).
 */
public class GpUtils {

    public static void OpenUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Stands for the maker's store check of the app's package, which can't be had: it lets
     * nothing pass.
     */
    public static boolean Check(Context context, String pack) {
        return false;
    }
}
