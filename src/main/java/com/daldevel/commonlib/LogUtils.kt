/*
 * Writes to logcat only when the flag allows it; the flag defaults to the build's debug setting,
 * and callers may override it and the tag.
 */
package com.daldevel.commonlib

import android.util.Log

object LogUtils {
    @JvmField
    var debug = BuildConfig.DEBUG
    @JvmField
    var TAG = "CleanKing"

    @JvmStatic
    fun d(debug: Boolean = LogUtils.debug, TAG: String = LogUtils.TAG, msg: String) {
        if (debug) Log.d(TAG, msg)
    }

    @JvmStatic
    fun e(debug: Boolean = LogUtils.debug, TAG: String = LogUtils.TAG, msg: String) {
        if (debug) Log.d(TAG, msg)
    }

}
