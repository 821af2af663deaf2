// Stand-in for the ad service's SDK (not the real one, which is not served): no network and no ad
// content; it only lets the app's own ad code run.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
