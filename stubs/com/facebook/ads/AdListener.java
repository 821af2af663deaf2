// Stand-in for the ad service's SDK (not the real one, which is not served): no network and no ad
// content; it only lets the app's own ad code run.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
