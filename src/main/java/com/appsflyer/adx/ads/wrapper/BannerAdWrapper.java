/*
 * Contract for banner wrappers: expose the view to place in a layout, and start loading into it.
 */
package com.appsflyer.adx.ads.wrapper;

import android.view.View;

public interface BannerAdWrapper {
    View getAdView();
    void loadAd();
}
