/*
 * Keeps one process-wide wrapper around Firebase Analytics and forwards each event name and
 * parameter bundle to it unchanged. getInstance creates the wrapper lazily under the class lock.
 */
package com.appsflyer.adx.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The ad library's analytics: each event goes to Firebase Analytics.
 */
public class MonsterLog {
    private static MonsterLog instance;
    private FirebaseAnalytics firebaseAnalytics;

    private MonsterLog(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static synchronized MonsterLog getInstance(Context context) {
        if (instance == null) {
            // Binding to the application context means the first caller's activity is not held by
            // the static instance.
            instance = new MonsterLog(context.getApplicationContext());
        }
        return instance;
    }

    public void logEvent(String event, Bundle params) {
        firebaseAnalytics.logEvent(event, params);
    }
}
