package com.appsflyer.adx.ads;

/**
 * Where a full-screen ad was asked for; logged with its events.
 */
public enum From {
    INAPP
}
