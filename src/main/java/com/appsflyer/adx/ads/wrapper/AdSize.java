/*
 * Size choice for the banner wrappers; only SMALL maps differently, every other value gets a
 * rectangle.
 */
package com.appsflyer.adx.ads.wrapper;

public enum  AdSize {
    SMALL,
    LARGER,
    MEDIUM
}
