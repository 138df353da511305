/*
 * Runs once at process start. It sets up the preferences helper, pre-initializes Umeng analytics
 * for the vivo channel, and reports privacy consent to the union SDK only when consent was stored
 * earlier.
 */
package com.unity3d.player;

import android.app.Application;

import app.ui.util.PrefsManager;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class JWGameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PrefsManager.getInstance().init(this);
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY","vivo");
        // A missing flag defaults to false, so consent is not reported on first launch.
        boolean agree = PrefsManager.getInstance().getBoolean("jw_PRIVACY_TYPE",false);
        if (agree) {
            VivoUnionSDK.onPrivacyAgreed(this);
        }
    }
}
