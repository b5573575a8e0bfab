/*
 * Runs work on the main thread: in place when already there, otherwise posted to it.
 */
package com.tencent.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    @JvmStatic
    fun runOnUIThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }

    @JvmStatic
    fun DelayedCallBack(runnable: Runnable, delayMillis: Long) {
        // Always posted, even from the main thread, so the work runs after the current task.
        Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis)
    }
}
