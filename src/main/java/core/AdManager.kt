/*
 * Requests app-open ads through the ads SDK and hands each loaded ad, with the current time in
 * epoch milliseconds, to MainApplication.onAppOpenAdLoaded; a failed load is only logged.
 * getInstance creates one instance per process lazily, with double-checked locking on a volatile
 * field, and keeps the application context rather than the caller's, so a passed activity is not
 * held.
 */
package core

import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

import kr.co.pridera.uninstall.MainApplication

import util.Logger

/** Requests the app's ads; a loaded app-open ad goes to MainApplication with its load time. */
class AdManager private constructor(private val context: Context) {

    fun loadAppOpenAd() {
        AppOpenAd.load(context, APP_OPEN_AD_UNIT_ID, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // Date().time is the load moment in milliseconds, from which the receiver can
                    // judge the ad's age.
                    MainApplication.instance.onAppOpenAdLoaded(ad, Date().time)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Logger.d(Logger.getTag(this@AdManager), "The app open ad failed to load: " + loadAdError.message)
                }
            })
    }

    companion object {
        // The ads SDK's published test unit for app-open ads.
        private const val APP_OPEN_AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921"

        @Volatile
        private var instance: AdManager? = null

        fun getInstance(context: Context): AdManager =
            instance ?: synchronized(this) {
                // Checked again inside the lock, because another thread may have created the
                // instance between the first check and taking the lock.
                instance ?: AdManager(context.applicationContext).also { instance = it }
            }
    }
}
