/*
 * Drives each ad type of the ChannelAdManager singleton by calling the manager's own SDK listener
 * fields, as the ad SDK would, then compares the game-facing callbacks collected in calls with the
 * analytics events read back from ShadowLog. setUp points UnityPlayer.currentActivity at a fresh
 * activity and clears the log, so events() sees only the current test; tearDown nulls the activity
 * again. Because the manager is shared, fields such as splashAdParams and interstitialAdParams
 * carry over between loads, and several tests check that.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.legal.AppLegalInfo;
import app.ui.util.Logger;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdManagerTest {
    /**
     * One shared instance across all tests, so any test that swaps a field puts it back in
     * finally.
     */
    private final ChannelAdManager ads = ChannelAdManager.getInstance();
    /**
     * Records each game-facing callback in order; JUnit builds a new test object per test, so the
     * list starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // Cleared so this activity does not stay on the shared UnityPlayer after the test.
        UnityPlayer.currentActivity = null;
    }

    /** The analytics events recorded so far in this test. */
    public static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            events.add(item.msg);
        }
        return events;
    }

    private final ChannelAdManager.OnLoadAdFailureListener failureListener = new ChannelAdManager.OnLoadAdFailureListener() {
        public void onLoadFailuer() { calls.add("onLoadFailuer"); }
        public void onClose() { calls.add("onClose"); }
    };

    private final ChannelAdManager.OnAdListener rewardListener = new ChannelAdManager.OnAdListener() {
        public void onFailure() { calls.add("onFailure"); }
        public void onRewardVerify() { calls.add("onRewardVerify"); }
    };

    @Test
    public void splashForwardsEveryEventAndKeepsTheFirstParams() {
        FrameLayout screen = new FrameLayout(activity);
        ChannelAdManager.OnSplanshAdListener listener = new ChannelAdManager.OnSplanshAdListener() {
            public void onAdShow() { calls.add("onAdShow"); }
            public void onAdFailed(VivoAdError error) { calls.add("onAdFailed " + error.getMsg()); }
            public void onAdReady(View view) { calls.add("onAdReady"); screen.addView(view); }
            public void onAdClick() { calls.add("onAdClick"); }
            public void onAdSkip() { calls.add("onAdSkip"); }
            public void onAdTimeOver() { calls.add("onAdTimeOver"); }
        };
        // The load alone yields onAdReady plus the load and ready events; the remaining callbacks
        // are driven by hand below.
        ads.loadSplashAd(activity, true, listener);
        AdParams firstParams = ads.splashAdParams;
        ads.unifiedVivoSplashAdListener.onAdShow();
        ads.unifiedVivoSplashAdListener.onAdClick();
        ads.unifiedVivoSplashAdListener.onAdSkip();
        ads.unifiedVivoSplashAdListener.onAdTimeOver();
        // The error's message "timeout" reaches the game listener and also becomes the event
        // label.
        ads.unifiedVivoSplashAdListener.onAdFailed(new VivoAdError(2, "timeout"));
        assertEquals(Arrays.asList("onAdReady", "onAdShow", "onAdClick", "onAdSkip", "onAdTimeOver", "onAdFailed timeout"), calls);
        assertEquals(Arrays.asList("onEvent spalsh_ad_load", "onEvent spalsh_ad_ready", "onEvent spalsh_ad_show", "onEvent spalsh_ad_click",
                "onEvent spalsh_ad_skip", "onEvent spalsh_ad_timeover", "onEvent spalsh_ad_load_failure label=timeout"), events());

        // A second load with false keeps the same params object. It also removes the first splash
        // view while onAdReady adds the new one, so screen still holds one child.
        ads.loadSplashAd(activity, false, listener);
        assertSame(firstParams, ads.splashAdParams);
        assertEquals("the second load destroyed the first splash", 1, screen.getChildCount());
        ads.destroySplashAd();
        // destroySplashAd removes the current splash view from its parent.
        assertEquals(0, screen.getChildCount());
    }

    @Test
    public void bannerHandsOverItsViewForwardsCloseAndDestroysTheEarlierBanner() {
        LinearLayout bar = new LinearLayout(activity);
        ChannelAdManager.onBannerAdListener listener = new ChannelAdManager.onBannerAdListener() {
            public void onAdReady(View view) { calls.add("onAdReady"); bar.addView(view); }
            public void onAdClose() { calls.add("onAdClose"); }
        };
        ads.loadBannerAd(activity, listener);
        View first = bar.getChildAt(0);
        // The second load destroys the first banner, so bar holds only the new view.
        ads.loadBannerAd(activity, listener);
        assertEquals(1, bar.getChildCount());
        assertNotSame(first, bar.getChildAt(0));
        ads.bannerAdListener.onAdClose();
        assertEquals(Arrays.asList("onAdReady", "onAdReady", "onAdClose"), calls);
    }

    @Test
    public void floatIconShowsOnTheActivityAndIsDestroyedBeforeOnClose() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ads.loadFloatIconAd(activity, new ChannelAdManager.OnLoadAdFailureListener() {
            public void onLoadFailuer() { calls.add("onLoadFailuer"); }
            // Records the child count at the moment onClose runs, proving the icon is already gone
            // by then.
            public void onClose() { calls.add("onClose with " + content.getChildCount() + " icon"); }
        });
        // The icon was added to the activity's content frame.
        assertEquals(1, content.getChildCount());
        ads.floatIconAdListener.onAdClose();
        // A failure is forwarded as onLoadFailuer.
        ads.floatIconAdListener.onAdFailed(new VivoAdError(3, "no fill"));
        assertEquals(Arrays.asList("onClose with 0 icon", "onLoadFailuer"), calls);
    }

    @Test
    public void nativeExpressFillsTheContainerAndEmptiesAndHidesItOnClose() {
        LinearLayout container = new LinearLayout(activity);
        // Starts GONE to show that a successful load makes the container visible.
        container.setVisibility(View.GONE);
        ads.loadUnifiedNativeExpressAd(activity, 0, 2, container, new ChannelAdManager.OnLoadAdFailureListener() {
            public void onLoadFailuer() { calls.add("onLoadFailuer"); }
            public void onClose() { calls.add("onClose " + container.getChildCount() + " " + container.getVisibility()); }
        });
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof VivoNativeExpressView);
        ads.expressListener.onAdClose((VivoNativeExpressView) container.getChildAt(0));
        // onClose sees the container already emptied but still visible; it turns GONE only after
        // onClose returns.
        assertEquals(Arrays.asList("onClose 0 " + View.VISIBLE), calls);
        assertEquals(View.GONE, container.getVisibility());

        // The first int 1 selects the test ID array, and index 1 picks its second entry.
        ads.loadUnifiedNativeExpressAd(activity, 1, 1, container, failureListener);
        ads.destroyNativeExpressAd();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeExpressTakesThePositionIdFromTheArrayThatIsDebugPicks() {
        LinearLayout container = new LinearLayout(activity);
        String released = AppLegalInfo.nativeExpressPositionIds[1];
        // The array is static, so the blanked release entry is restored in finally.
        AppLegalInfo.nativeExpressPositionIds[1] = "";
        try {
            // With 1, the test array is read, so the blanked release entry has no effect and one
            // view is added.
            ads.loadUnifiedNativeExpressAd(activity, 1, 1, container, failureListener);
            assertEquals(1, container.getChildCount());
            // With 0, the blank release entry is read, the load fails, and only onLoadFailuer is
            // recorded.
            ads.loadUnifiedNativeExpressAd(activity, 0, 1, container, failureListener);
            assertEquals(Arrays.asList("onLoadFailuer"), calls);
        } finally {
            AppLegalInfo.nativeExpressPositionIds[1] = released;
        }
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void nativeExpressPositionPastTheArrayThrows() {
        // An index equal to the array length is out of range and throws rather than reporting a
        // load failure.
        ads.loadUnifiedNativeExpressAd(activity, 0, AppLegalInfo.nativeExpressPositionIds.length, new LinearLayout(activity), failureListener);
    }

    @Test
    public void interstitialShowsWhenReadyAndCachesParamsPerId() {
        // The ad is shown as soon as it loads, so the only event is the show.
        ads.loadInterstitialAd("A");
        AdParams paramsOfA = ads.interstitialAdParams;
        assertEquals(Arrays.asList("onEvent interstitialad_show"), events());
        assertTrue("the loaded video is shown", ShadowLog.getLogsForTag(Logger.TAG).stream()
                .anyMatch(item -> item.msg.equals("InterstitialAd onAdShow")));
        // Loading the same ID again reuses the params object, while a different ID builds new
        // params.
        ads.loadInterstitialAd("A");
        assertSame(paramsOfA, ads.interstitialAdParams);
        ads.loadInterstitialAd("B");
        assertNotSame(paramsOfA, ads.interstitialAdParams);
    }

    @Test
    public void interstitialRetriesOnceWithTheFallbackId() {
        // An empty ID fails first and logs a load failure labelled with the error. The manager
        // then retries with the fallback ID, which shows. The event count of 2 means there is
        // exactly one retry.
        ads.loadInterstitialAd("");
        assertEquals("YOUR_INTERSTITIAL_FALLBACK_POSITION_ID", ads.interstitialAdID);
        assertEquals(2, events().size());
        assertTrue(events().get(0).startsWith("onEvent interstitialad_load_failure label=VivoAdError"));
        assertEquals("onEvent interstitialad_show", events().get(1));
    }

    @Test
    public void rewardVideoShowsWhenReadyAndReportsVerifyThenCloseAsFailure() {
        ads.loadRewardVideoAd(rewardListener);
        // After showing, the verify comes first and then the close, which is reported to the game
        // as onFailure.
        assertEquals(Arrays.asList("onRewardVerify", "onFailure"), calls);
        assertEquals(Arrays.asList("onEvent reward_videoad_show", "onEvent reward_videoad_verify", "onEvent reward_videoad_close"), events());
    }

    @Test
    public void rewardVideoLoadFailureGivesOnFailure() {
        // A builder with an empty ID makes the load fail; the shared builder is restored in
        // finally.
        AdParams.Builder kept = ads.builder;
        ads.builder = new AdParams.Builder("");
        try {
            ads.loadRewardVideoAd(rewardListener);
        } finally {
            ads.builder = kept;
        }
        // A failed load gives only onFailure, with no verify.
        assertEquals(Arrays.asList("onFailure"), calls);
    }

    @Test
    public void nothingLoadsWithoutACurrentActivity() {
        UnityPlayer.currentActivity = null;
        // Both fields are nulled first, so the null checks afterwards prove no ad object was
        // created.
        ads.vivoInterstitialAd = null;
        ads.vivoRewardVideoAd = null;
        ads.loadInterstitialAd("A");
        ads.loadRewardVideoAd(rewardListener);
        assertNull(ads.vivoInterstitialAd);
        assertNull(ads.vivoRewardVideoAd);
        // No activity means no callbacks and no analytics events either.
        assertTrue(calls.isEmpty());
        assertTrue(events().isEmpty());
    }
}
