/*
 * Thin wrapper that writes messages to Android's error log under tag "Tag" while DEBUG is true.
 */
package com.garlaza.pension.tools;

import android.util.Log;

/**
 * 日志追踪
 */
public class LogUtil {
    private static final boolean DEBUG = true;
    private static final String TAG = "Tag";

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
