/*
 * Stand-in for the vivo ad SDK: callbacks of a banner ad.
 */
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoBannerAdListener {
    void onAdClose();

    void onAdFailed(VivoAdError error);

    void onAdShow();

    void onAdClick();

    void onAdReady(View view);
}
