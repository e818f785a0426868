/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served): the native ad's media, a plain
 * placeholder colour once an ad is bound.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
