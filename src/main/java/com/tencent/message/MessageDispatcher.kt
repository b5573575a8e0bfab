/*
 * One shared instance maps each name to a single listener. SendMessage calls that listener
 * directly, and a message whose name has no listener is dropped.
 */
package com.tencent.message

import com.tencent.interfaces.ICommonNotice

/**
 * Named messages between the app's parts, one listener a name, delivered on the sender's thread.
 */
class MessageDispatcher {
    private val listeners = HashMap<String, ICommonNotice>()

    fun AddListener(name: String, listener: ICommonNotice) {
        // Adding under a name already in use replaces the earlier listener.
        listeners[name] = listener
    }

    fun RemoveListener(name: String) {
        listeners.remove(name)
    }

    fun SendMessage(name: String) {
        listeners[name]?.Message()
    }

    companion object {
        private val instance = MessageDispatcher()

        @JvmStatic
        fun getInstance(): MessageDispatcher {
            return instance
        }
    }
}
