/*
 * Stand-in for Facebook Audience Network (its SDK cannot run here: it fails under Robolectric and
 * reaches out to Facebook's servers): the AdChoices badge, a plain label.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
