package util

import android.util.Log

/** Debug and error logging to android.util.Log, tagged with the caller's class name. */
object Logger {
    @JvmStatic
    fun getTag(obj: Any): String = obj.javaClass.simpleName

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun debug(tag: String, message: String) = d(tag, message)

    fun error(tag: String, e: Throwable) {
        Log.e(tag, e.message, e)
    }
}
