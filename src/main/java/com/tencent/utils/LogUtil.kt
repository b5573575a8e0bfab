/*
 * Writes debug and error lines to logcat: the one-argument forms use tag ACCA, and the other form
 * uses the caller's tag with the owner's class name.
 */
package com.tencent.utils

import android.util.Log

object LogUtil {
    private const val TAG = "ACCA"

    @JvmStatic
    fun Log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun Log(owner: Any, tag: String, msg: String) {
        Log.d(tag, owner.javaClass.name + ": " + msg)
    }

    @JvmStatic
    fun LogError(msg: String) {
        Log.e(TAG, msg)
    }
}
