/*
 * The engine's part of the start. Robolectric plays Android and creates JWGameApplication from the
 * manifest; this example plays the game's scripts: it builds an Activity, sets
 * UnityPlayer.currentActivity to it as the engine does, makes the calls that the scripts make and
 * prints what each listener receives or what each call returns.
 */
package com.unity3d.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.floatwindow.FloatBall;
import app.floatwindow.FloatLoading;
import app.floatwindow.FloatingBadge;
import app.ui.util.Logger;

import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs as a JUnit test under RobolectricTestRunner, so ShadowLog captures every Log call. The
 * method is one straight script with no assertions, and its result is the printed trace.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Prefixes every line with "[game]" so this trace stands apart from other standard output.
     */
    static void print(String line) {
        System.out.println("[game] " + line);
    }

    /** Prints the analytics events recorded since the last call. */
    static void printEvents() {
        // Analytics events are read back as ShadowLog entries under the "MobclickAgent" tag, the
        // same source ChannelAdManagerTest uses. Each msg is event text such as "onEvent
        // spalsh_ad_show".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            print("  analytics " + item.msg);
        }
        // Clearing after printing means each printEvents call shows only the events since the
        // previous call, so no step's events are printed twice.
        ShadowLog.clear();
    }

    /**
     * One factory serves both the float icon and the native express ads; the ad name in every
     * printed line tells which ad fired the callback.
     */
    static ChannelAdManager.OnLoadAdFailureListener failureListener(String ad) {
        return new ChannelAdManager.OnLoadAdFailureListener() {
            public void onLoadFailuer() { print(ad + " onLoadFailuer"); }
            public void onClose() { print(ad + " onClose"); }
        };
    }

    @Test
    public void run() {
        print("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Must be set before any ChannelAdManager load: ChannelAdManagerTest shows that
        // interstitial and reward loads do nothing while currentActivity is null.
        UnityPlayer.currentActivity = activity;
        ChannelAdManager ads = ChannelAdManager.getInstance();
        // Drops log entries from start-up, so the first printEvents shows only splash events.
        ShadowLog.clear();

        ads.loadSplashAd(activity, true, new ChannelAdManager.OnSplanshAdListener() {
            public void onAdShow() { print("splash onAdShow"); }
            public void onAdFailed(VivoAdError error) { print("splash onAdFailed " + error); }
            // ChannelAdManagerTest shows onAdReady firing during loadSplashAd itself, so this line
            // prints before the load call returns.
            public void onAdReady(View view) { print("splash onAdReady " + view.getClass().getName()); }
            public void onAdClick() { print("splash onAdClick"); }
            public void onAdSkip() { print("splash onAdSkip"); }
            public void onAdTimeOver() { print("splash onAdTimeOver"); }
        });
        // Destroys the splash so its view does not linger into the later steps.
        ads.destroySplashAd();
        printEvents();

        ads.loadBannerAd(activity, new ChannelAdManager.onBannerAdListener() {
            public void onAdReady(View view) { print("banner onAdReady " + view.getClass().getName()); }
            public void onAdClose() { print("banner onAdClose"); }
        });

        // The float icon is added to the content frame, so its child count shows whether the icon
        // is on screen.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ads.loadFloatIconAd(activity, failureListener("float icon"));
        print("float icon views on the activity: " + content.getChildCount());
        // Calls the manager's own close listener as the ad would. ChannelAdManagerTest shows the
        // icon is removed before the game's onClose runs, so the next count drops by one.
        ads.floatIconAdListener.onAdClose();
        print("float icon views on the activity after close: " + content.getChildCount());

        LinearLayout container = new LinearLayout(activity);
        // The first int chooses the ID array (0 reads the release nativeExpressPositionIds, per
        // ChannelAdManagerTest) and the second is the index into it, here the first ID. The load
        // adds one express view to the container and leaves it visible.
        ads.loadUnifiedNativeExpressAd(activity, 0, 0, container, failureListener("native express"));
        print("native express container holds " + container.getChildCount() + " view, visible: " + (container.getVisibility() == View.VISIBLE));
        // Empties the container, so the next count is 0.
        ads.destroyNativeExpressAd();
        print("after destroyNativeExpressAd the container holds " + container.getChildCount());

        // The interstitial is shown as soon as it is ready. The show is detected below by the
        // "InterstitialAd onAdShow" message that appears under Logger.TAG.
        ads.loadInterstitialAd("YOUR_INTERSTITIAL_POSITION_ID");
        // interstitialAdID holds the ID actually used; ChannelAdManagerTest shows it switches to
        // the fallback ID after a failed load.
        print("interstitial loaded for " + ads.interstitialAdID);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.TAG)) {
            if (item.msg.equals("InterstitialAd onAdShow")) {
                print("interstitial shown");
            }
        }
        printEvents();

        // The video shows once ready. ChannelAdManagerTest expects onRewardVerify and then
        // onFailure, because closing is reported as a failure.
        ads.loadRewardVideoAd(new ChannelAdManager.OnAdListener() {
            public void onFailure() { print("reward onFailure"); }
            public void onRewardVerify() { print("reward onRewardVerify"); }
        });
        printEvents();

        // Per FloatBallTest, show docks the ball on the right edge 80 dp from the top, in
        // STATE_DOCKED_RIGHT, with a 96 px wide icon.
        FloatBall ball = new FloatBall(activity);
        ball.show();
        print("float ball showing: " + ball.isShowing() + " at x=" + ball.windowParams.x + " y=" + ball.windowParams.y + " state=" + ball.state
                + " icon " + ball.icon.getDrawable().getIntrinsicWidth() + "x" + ball.icon.getDrawable().getIntrinsicHeight());
        ball.hide();
        // isShowing already reads false right after hide, even though the window removal itself
        // completes on the main looper.
        print("float ball showing after hide: " + ball.isShowing());

        FloatLoading loading = new FloatLoading(activity);
        loading.show();
        // messageView holds the loading text; the window is centred on the screen.
        print("loading showing: " + loading.isShowing() + " text: " + loading.messageView.getText());
        loading.hide();
        print("loading showing after hide: " + loading.isShowing());

        // true places the badge at the bottom left, 70 dp across and 60 dp up; false places it at
        // the top left instead.
        FloatingBadge badge = new FloatingBadge(activity, true);
        badge.show();
        print("badge showing: " + badge.isShowing() + " at x=" + badge.getWindowParams().x + " y=" + badge.getWindowParams().y
                + " image " + badge.icon.getDrawable().getIntrinsicWidth() + "x" + badge.icon.getDrawable().getIntrinsicHeight());
        badge.hide();
        print("badge showing after hide: " + badge.isShowing());
    }
}
