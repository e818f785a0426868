/*
 * Reports the device screen's width from the current display metrics.
 */
package com.appsflyer.adx.commons;

import android.content.Context;

public class ScreenUtils {
    /**
     * The screen's width in pixels.
     */
    public static int getWidthScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
