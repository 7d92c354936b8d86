/*
 * Stores and reads boolean flags in one private SharedPreferences file named by NAME.
 */
package com.garlaza.pension.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的设置
 */
public class Preference {
    private static final String NAME = "pension";

    public static void save(Context context, String key, boolean value) {
        // apply writes in the background, and later reads in this process already see the new
        // value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // Keys never saved read as false.
        return prefs(context).getBoolean(key, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
