/*
 * Stand-in for Facebook Audience Network (its SDK cannot run here: it fails under Robolectric and
 * reaches out to Facebook's servers): a native ad's icon, a solid placeholder colour once the ad
 * is registered.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdIconView extends ImageView {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
