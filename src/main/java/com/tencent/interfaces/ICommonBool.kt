/*
 * Callback with one boolean, such as the login success flag that InitChannelSDK passes on.
 */
package com.tencent.interfaces

fun interface ICommonBool {
    fun Message(state: Boolean)
}
