// Stand-in for the ad SDK's AdListener (the real ad service can't be had here).
package com.google.android.gms.ads;

/**
 * Receives the events of an ad; every method does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
