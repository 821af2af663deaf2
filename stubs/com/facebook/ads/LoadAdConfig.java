// Stand-in for the ad service's SDK (not the real one, which is not served): no network and no ad
// content; it only lets the app's own ad code run.
package com.facebook.ads;

/** Both the builder that buildLoadAdConfig() returns and the config that build() gives. */
public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
