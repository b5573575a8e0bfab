/*
 * Lifecycle callbacks write plain fields: creating an activity makes it main, resuming one makes
 * it current and sets focus, and pausing clears focus. Other code reaches main through the
 * companion's MainContext, which reads the one shared controller.
 */
package com.umeng.Scenes.Start.Context

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.umeng.Infrastructure.Contexts.Units.App.AppManagerDelegates

/**
 * Follows the app's activities: the main one (the newest created), the one in front, and whether
 * the app has the focus.
 */
class ApplicationContextController : Application.ActivityLifecycleCallbacks {
    var OnApplicationFocus = false
    /**
     * Only a resume assigns current, so after the last pause it still names the activity that was
     * last in front.
     */
    private var current: Activity? = null
    private var main: Activity? = null

    fun CurrentContext(): Context? {
        return current
    }

    fun MainContext(): Context? {
        return main
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Each new activity takes over; e.g. the splash followed by the game screen leaves main on
        // the game screen.
        main = activity
    }

    override fun onActivityResumed(activity: Activity) {
        current = activity
        OnApplicationFocus = true
        // A copy, since a listener may remove itself while they run.
        for (listener in ArrayList(AppManagerDelegates.ResumeListeners)) {
            listener.run()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Cleared on any pause, even when another of the app's activities resumes right after and
        // sets it again.
        OnApplicationFocus = false
    }

    override fun onActivityDestroyed(activity: Activity) {
        // A splash closed at once hands the main role back to the activity in front.
        if (main === activity) {
            main = current
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        fun MainContext(): Context? {
            return ApplicationContext.controller.MainContext()
        }
    }
}
