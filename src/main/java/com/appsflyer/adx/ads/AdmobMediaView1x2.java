/*
 * Gives AdMob's media view a height of exactly half the width it is offered, so its media keeps a
 * 2:1 frame.
 */
package com.appsflyer.adx.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.MediaView;

/**
 * AdMob's media view, as tall as half its width.
 */
public class AdmobMediaView1x2 extends MediaView {
    public AdmobMediaView1x2(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the given spec; a width of 1080 px gives a height of 540, and 1081 px
        // also gives 540.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY));
    }
}
