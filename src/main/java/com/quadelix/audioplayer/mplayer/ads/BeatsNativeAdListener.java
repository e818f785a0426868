package com.quadelix.audioplayer.mplayer.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdListener;
import com.quadelix.audioplayer.mplayer.base.BeatsFbAdListener;

/**
 * A Facebook native ad listener whose callbacks do nothing until overridden.
 */
public class BeatsNativeAdListener extends BeatsFbAdListener implements NativeAdListener {
    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
