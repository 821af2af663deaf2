// Stand-in for the ad service's SDK (not the real one, which is not served): no network and no ad
// content; it only lets the app's own ad code run.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
