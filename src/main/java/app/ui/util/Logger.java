/*
 * Thin wrappers over android.util.Log that write debug, error and verbose messages under one
 * shared tag, each gated by the ENABLED switch, a compile-time constant set to true.
 */
package app.ui.util;

import android.util.Log;

/**
 * Uses: Log util
 */
public class Logger {
    public static final String TAG = "JW_SDK";
    public static final boolean ENABLED = true;

    public static void debug(String message) {
        if (ENABLED) {
            Log.d(TAG, message);
        }
    }
    public static void error(String message) {
        if (ENABLED) {
            Log.e(TAG, message);
        }
    }
    public static void verbose(String message) {
        if (ENABLED) {
            Log.v(TAG, message);
        }
    }
}
