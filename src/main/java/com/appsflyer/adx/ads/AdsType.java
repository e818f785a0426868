/*
 * Ad formats, used as the type part of analytics event names.
 */
package com.appsflyer.adx.ads;

public enum AdsType {
    BANNER,
    FULL,
    NATIVE
}
