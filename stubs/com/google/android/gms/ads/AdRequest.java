/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
 */
package com.google.android.gms.ads;

/** A request for one ad; this stand-in targets nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
