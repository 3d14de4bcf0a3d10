package util

import android.util.Log

/** Debug logging to android.util.Log, tagged with the caller's class name. */
object Logger {
    fun getTag(obj: Any): String = obj.javaClass.simpleName

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
