/*
 * Callback with no argument, used where only completion matters, as in CheckObb and popups.
 */
package com.tencent.interfaces

fun interface ICommonNotice {
    fun Message()
}
