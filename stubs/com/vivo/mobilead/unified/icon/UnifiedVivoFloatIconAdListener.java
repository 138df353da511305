/*
 * Stand-in for the vivo ad SDK: callbacks of a floating icon ad.
 */
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoFloatIconAdListener {
    void onAdClose();

    void onAdFailed(VivoAdError error);

    void onAdShow();

    void onAdClick();

    void onAdReady();
}
