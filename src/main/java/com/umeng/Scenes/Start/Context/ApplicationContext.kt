/*
 * Holds the one controller that GameApplication registers and the static MainContext reads.
 */
package com.umeng.Scenes.Start.Context

object ApplicationContext {
    /** Registered by the Application, so it follows every activity of the app. */
    @JvmField
    val controller = ApplicationContextController()
}
