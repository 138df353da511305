/*
 * Stand-in for the vivo ad SDK: callbacks of an interstitial ad.
 */
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener {
    void onAdClose();

    void onAdFailed(VivoAdError error);

    void onAdShow();

    void onAdClick();

    void onAdReady();
}
