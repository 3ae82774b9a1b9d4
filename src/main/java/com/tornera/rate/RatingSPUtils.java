package com.tornera.rate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the rating state in the SharedPreferences of the given name.
 */
public class RatingSPUtils {
    private final SharedPreferences sp;

    public RatingSPUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }
}
