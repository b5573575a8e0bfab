/*
 * ApplicationContextController runs a copy of this list; tests clear it before each run.
 */
package com.umeng.Infrastructure.Contexts.Units.App

object AppManagerDelegates {
    /** Run each time one of the app's activities resumes; a listener may remove itself. */
    @JvmField
    val ResumeListeners = ArrayList<Runnable>()
}
