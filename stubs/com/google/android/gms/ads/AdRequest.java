/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served): an ad request. No ad service
 * is reached; the stand-ins answer from the request's ad unit id alone.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a load answers with when the ad unit id is empty or missing. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
