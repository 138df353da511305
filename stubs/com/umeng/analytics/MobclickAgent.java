/*
 * Small replacement for the Umeng analytics SDK's event API, which no registry here serves. Each
 * event is recorded in the log with its id and, when one is given, its label. The context may be
 * null, as callers pass the engine's current activity.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " label=" + label);
    }
}
