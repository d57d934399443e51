// Stand-in for the ad SDK's InterstitialAd (the real ad service can't be had here): no ad is ever
// loaded, so loadAd reports a failure to load and isLoaded stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing, unlike the SDK, which displays a loaded ad.
     */
    public void show() {
    }
}
