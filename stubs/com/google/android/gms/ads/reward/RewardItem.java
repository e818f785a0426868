/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served): the reward a watched video
 * earns.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
