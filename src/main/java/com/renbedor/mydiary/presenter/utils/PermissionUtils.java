/*
 * Checks a set of runtime permissions and posts the given event at once when every one is held;
 * otherwise it shows the explanation and asks the system for the rest.
 */
package com.renbedor.mydiary.presenter.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.tornera.base.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请处理类
 */
public class PermissionUtils {
    /**
     * The request code that the activity's permission-result callback has to match; the screen
     * tests expect 233.
     */
    public static final int REQUEST_CODE = 233;

    /**
     * Asks, with request code 233, for those permissions not yet granted, showing the explanation.
     * When all are granted already, posts the event instead.
     */
    public static void ensurePermissions(String[] permissions, int explanation, Activity activity, Object event) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            EventBus.getDefault().post(event);
        } else {
            Toast.makeText(activity, explanation, Toast.LENGTH_LONG).show();
            // Only the missing permissions are requested, so of three with one already granted,
            // two are asked for. The event is not posted on this path.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }
}
