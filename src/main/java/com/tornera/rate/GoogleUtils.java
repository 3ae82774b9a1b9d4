/*
 * Builds and starts intents that open a store or in-app page. OpenMarket turns a package name into
 * a Play Store https address and starts whatever AssembleIntent builds from it. AssembleIntent
 * picks one of three intent shapes from the string's form, and getPackageInfo serves as an
 * installed-package check that returns null when the package is missing.
 */
package com.tornera.rate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class GoogleUtils {

    public static void OpenMarket(Context context , String packageName) {
        String url = "https://play.google.com/store/apps/details?id=" + packageName;
        Intent __adScreenAction = AssembleIntent(context, url);
        context.startActivity(__adScreenAction);
    }

    public static PackageInfo getPackageInfo(Context context, String pkg) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    public static Intent AssembleIntent(Context context, String url) {
        Intent __adScreenAction = new Intent();
        if (url.trim().startsWith("market://")) {
            // The intent is pinned to the Play Store package only when it is installed; otherwise
            // any app that handles the URI may open it.
            if (getPackageInfo(context, "com.android.vending") != null) {
                __adScreenAction.setPackage("com.android.vending");
            }
            __adScreenAction.setAction(Intent.ACTION_VIEW);
            __adScreenAction.setData(Uri.parse(url));
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity))
                __adScreenAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // A string with no slash is used as an intent action that is limited to this app's own
            // package, and these flags are set whatever the context type.
            if (url.indexOf("/") < 0) {
                __adScreenAction.setAction(url);
                __adScreenAction.setPackage(context.getPackageName());
                __adScreenAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            } else {
                __adScreenAction.setAction(Intent.ACTION_VIEW);
                __adScreenAction.setData(Uri.parse(url));
                if (!(context instanceof Activity))
                    __adScreenAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return __adScreenAction;
    }

}
