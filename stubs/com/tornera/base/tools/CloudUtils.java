package com.tornera.base.tools;

import android.content.Context;

import com.tornera.base.clouds.TorneraCloudListener;

import java.util.Map;

/**
 * Stand-in for the maker's cloud server, which can't be had: every request fails.
 */
public class CloudUtils {
    public static void RequestFromCloud(Context context, TorneraCloudListener listener, String action,
                                        Map<String, String> params) {
        listener.OnFailed("the maker's cloud server is not available: " + action);
    }
}
