/*
 * Plain stand-in for vivo's sign-in and payment SDK. It records in the log that privacy consent
 * was reported; nothing is signed in or paid.
 */
package com.vivo.unionsdk.open;

import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    public static final String TAG = "VivoUnionSDK";

    public static void onPrivacyAgreed(Context context) {
        Log.i(TAG, "onPrivacyAgreed");
    }
}
