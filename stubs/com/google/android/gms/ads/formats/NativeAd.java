/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served): a native ad's image.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
