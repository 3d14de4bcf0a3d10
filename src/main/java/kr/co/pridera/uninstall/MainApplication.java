package kr.co.pridera.uninstall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import dagger.hilt.android.HiltAndroidApp;

import java.util.Date;

import core.AdManager;
import core.BaseApplication;

import util.Logger;

/**
 * Tracks the started activity and owns the app open ad manager. It is registered for both activity
 * callbacks and process lifecycle events.
 */
@HiltAndroidApp
public final class MainApplication extends BaseApplication
        implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Assigned in onCreate and null before then.
     */
    public static MainApplication instance;
    public static final Companion Companion = new Companion();

    private Activity currentActivity;

    private AppOpenAdManager appOpenAdManager;

    /** Interface definition for a callback to be invoked when an app open ad is complete. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /** Inner class that shows app open ads. */
    private final class AppOpenAdManager {

        private AppOpenAd appOpenAd;
        private boolean isShowingAd;

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        private long loadTime;

        public final boolean isShowingAd() {
            return isShowingAd;
        }

        public final void setShowingAd(boolean isShowingAd) {
            this.isShowingAd = isShowingAd;
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        public final void showAdIfAvailable(
                final Activity activity,
                final OnShowAdCompleteListener onShowAdCompleteListener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Logger.d(Logger.getTag(this), "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Logger.d(Logger.getTag(this), "The app open ad is not ready yet.");
                // The listener fires before loading starts, so the caller continues at once
                // instead of waiting for an ad.
                onShowAdCompleteListener.onShowAdComplete();
                AdManager.Companion.getInstance(activity).loadAppOpenAd();
                return;
            }
            if (appOpenAd != null) {
                // The callback is attached before show() so that dismissal or failure always
                // clears the showing flag and triggers a reload.
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    /** Called when fullscreen content is dismissed. */
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        setShowingAd(false);

                        Logger.d(Logger.getTag(this), "onAdDismissedFullScreenContent.");
                        onShowAdCompleteListener.onShowAdComplete();
                        // The caller is released first; only then is the next ad requested.
                        AdManager.Companion.getInstance(activity).loadAppOpenAd();
                    }

                    /** Called when fullscreen content failed to show. */
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        setShowingAd(false);

                        Logger.d(Logger.getTag(this), "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        onShowAdCompleteListener.onShowAdComplete();
                        // A failed show is handled like a dismissal: the caller continues and a
                        // new ad is requested.
                        AdManager.Companion.getInstance(activity).loadAppOpenAd();
                    }

                    /** Called when fullscreen content is shown. */
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Logger.d(Logger.getTag(this), "onAdShowedFullScreenContent.");
                    }
                });
            }
            // Set before show() so a second call during display returns early. Only the dismiss
            // and failure callbacks clear it.
            isShowingAd = true;
            if (appOpenAd != null) {
                appOpenAd.show(activity);
            }
        }

        /** Check if ad was loaded less than n hours ago. */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            // Elapsed milliseconds since loadTime, measured with the wall clock.
            long dateDifference = new Date().getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000L;
            // Example: numHours 4 gives a limit of 14,400,000 ms. An ad loaded 3h59m ago passes
            // and one loaded 4h ago fails.
            return dateDifference < numMilliSecondsPerHour * numHours;
        }

        /** Check if ad exists and can be shown. */
        private boolean isAdAvailable() {
            // An ad older than four hours counts as unavailable, so a fresh one is loaded instead.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4L);
        }
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Throws NullPointerException if called before onCreate has set instance.
         */
        public final Context getAppContext() {
            return getInstance().getApplicationContext();
        }

        public final MainApplication getInstance() {
            return MainApplication.instance;
        }

        public final void setInstance(MainApplication instance) {
            MainApplication.instance = instance;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so Companion accessors work for anything that runs later in startup.
        Companion.setInstance(this);
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // onActivityStarted and showAdIfAvailable dereference this. Activities start only after
        // Application.onCreate returns.
        appOpenAdManager = new AppOpenAdManager();
    }

    public final void showAdIfAvailable(
            Activity activity,
            OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    /** Hands an app open ad that AdManager loaded, and the time it loaded, to the ad manager. */
    public final void onAppOpenAdLoaded(AppOpenAd ad, long loadTime) {
        appOpenAdManager.appOpenAd = ad;
        appOpenAdManager.loadTime = loadTime;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Only delegates to the default, which does nothing.
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Only track the activity while no app open ad is showing, so it is never the ad's own activity.
        if (!appOpenAdManager.isShowingAd()) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

}
