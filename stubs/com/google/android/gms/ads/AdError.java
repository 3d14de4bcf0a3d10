/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
 */
package com.google.android.gms.ads;

/** Why an ad failed to load or to show. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
