/*
 * Stand-in for Facebook Audience Network (its SDK cannot run here: it fails under Robolectric and
 * reaches out to Facebook's servers): an ad, as its listeners are told of it.
 */
package com.facebook.ads;

public interface Ad {
}
