package com.quadelix.audioplayer.mplayer.utils;

import com.android.vending.billing.InAppBilling;

public class AppState {
    public static final String PRO_VERSION_PRODUCT_ID = "pro_version";

    /**
     * Asks the store whether the pro version is bought.
     */
    public static boolean isProVersion() {
        return InAppBilling.isPurchased(PRO_VERSION_PRODUCT_ID);
    }
}
