/*
 * Gives Facebook's media view a height of exactly half its offered width, so its media shows in a
 * 2:1 frame.
 */
package com.appsflyer.adx.ads;

import android.content.Context;

import com.facebook.ads.MediaView;

/**
 * Facebook's media view, as tall as half its width.
 */
public class MediaView1x2 extends MediaView {
    public MediaView1x2(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A width of 720 px gives a height of 360; an odd width rounds down.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY));
    }
}
