/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
 */
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
