/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
 */
package com.google.android.gms.ads;

/** Told what becomes of a full-screen ad once it is asked to show. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
