/*
 * Stand-in for Facebook Audience Network (its SDK cannot run here: it fails under Robolectric and
 * reaches out to Facebook's servers): the error a load answers with.
 */
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorCode + " " + errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
