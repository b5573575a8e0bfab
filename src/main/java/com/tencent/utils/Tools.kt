/*
 * Small helpers: a short toast, and the screen's width and height in pixels as the context's
 * resources report them.
 */
package com.tencent.utils

import android.content.Context
import android.widget.Toast

object Tools {
    @JvmStatic
    fun ShowToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}
