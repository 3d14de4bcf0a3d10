package v8

import android.util.Log

/** Debug and error logging to android.util.Log. */
object Logger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(tag: String, e: Throwable) {
        Log.e(tag, e.message, e)
    }
}
