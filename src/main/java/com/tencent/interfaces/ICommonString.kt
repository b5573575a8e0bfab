/*
 * Callback with one string, used to pass ad event names such as onAdLoaded.
 */
package com.tencent.interfaces

fun interface ICommonString {
    fun Message(msg: String)
}
