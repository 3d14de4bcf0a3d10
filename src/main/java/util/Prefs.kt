package util

import android.content.Context
import android.content.SharedPreferences

import kr.co.pridera.uninstall.MainApplication

/** The app's settings, kept in its SharedPreferences so that they survive a restart. */
object Prefs {
    private val prefs: SharedPreferences
        get() = MainApplication.instance.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    fun get(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun put(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }
}
