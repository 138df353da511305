/*
 * Small replacement for the Umeng analytics SDK's configuration entry point, which no registry
 * here serves. preInit records the app key and channel it is given in the log.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final String TAG = "UMConfigure";

    public static void preInit(Context context, String appKey, String channel) {
        Log.i(TAG, "preInit appKey=" + appKey + " channel=" + channel);
    }
}
