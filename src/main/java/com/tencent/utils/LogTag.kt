/*
 * Holds the tag string Channel for log calls.
 */
package com.tencent.utils

object LogTag {
    const val Channel = "Channel"
}
