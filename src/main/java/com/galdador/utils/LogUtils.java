package com.galdador.utils;

import android.util.Log;

/**
 * Logs under one tag. A null message is logged as "null" (android.util.Log refuses null).
 */
public class LogUtils {
    private static final String TAG = "ehealth";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
