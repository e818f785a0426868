package com.appsflyer.adx.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started with CLEAR_TASK when an interstitial has shown for too long: starting it clears the
 * ad's task, and it finishes at once.
 */
public class AutoCloseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
