package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.util.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JWGameApplicationTest {

    @Test
    public void startPreInitsAnalyticsAndReportsConsentOnlyOnceStored() {
        JWGameApplication app = (JWGameApplication) RuntimeEnvironment.getApplication();
        // Robolectric has already run onCreate while setting up the application, so this log
        // exists before any consent is saved.
        assertEquals("preInit appKey=YOUR_UMENG_APP_KEY channel=vivo", ShadowLog.getLogsForTag("UMConfigure").get(0).msg);
        assertTrue("no consent was stored", ShadowLog.getLogsForTag("VivoUnionSDK").isEmpty());

        // A stored false must not trigger the report either.
        PrefsManager.getInstance().saveBoolean("jw_PRIVACY_TYPE", false);
        app.onCreate();
        assertTrue(ShadowLog.getLogsForTag("VivoUnionSDK").isEmpty());

        PrefsManager.getInstance().saveBoolean("jw_PRIVACY_TYPE", true);
        app.onCreate();
        assertEquals("onPrivacyAgreed", ShadowLog.getLogsForTag("VivoUnionSDK").get(0).msg);
    }
}
