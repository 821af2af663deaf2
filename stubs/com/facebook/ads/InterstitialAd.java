// Stand-in for the ad service's SDK (not the real one, which is not served): no network and no ad
// content; it only lets the app's own ad code run.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    /** Reports the ad as loaded at once. */
    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        listener = config.listener;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return listener != null;
    }

    public boolean show() {
        listener.onInterstitialDisplayed(this);
        return true;
    }

    /** Drops the listener; the ad is no longer loaded. */
    public void destroy() {
        listener = null;
    }
}
