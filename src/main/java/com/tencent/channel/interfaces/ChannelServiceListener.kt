/*
 * A fun interface, so a lambda can serve as the listener.
 */
package com.tencent.channel.interfaces

/**
 * The channel's login result: success with an empty message, or failure with its reason.
 */
fun interface ChannelServiceListener {
    fun onLogin(isSuccess: Boolean, msg: String)
}
