/*
 * Stand-in for the vivo ad SDK: what every stand-in ad shares. A load with an empty position ID
 * fails with an error that says so, any other is ready; destroy takes the view that the ad made
 * off the layout it was put in.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public abstract class StandInAd {
    protected final Activity activity;
    protected final AdParams params;
    protected View adView;

    protected StandInAd(Activity activity, AdParams params) {
        this.activity = activity;
        this.params = params;
    }

    protected void load() {
        if (TextUtils.isEmpty(params.positionId)) {
            onFailed(new VivoAdError(VivoAdError.NO_POSITION_ID, "position ID is empty"));
        } else {
            onReady();
        }
    }

    protected abstract void onReady();

    protected abstract void onFailed(VivoAdError error);

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
