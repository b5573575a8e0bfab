/*
 * Keeps the controller of the activity in front and moves it along as the app starts activities.
 * launch clears it and starts the launcher activity, and start moves front to the new activity.
 * run advances the main looper in 100 ms steps, starting intents for the app's own package.
 * front() and run unwrap the stored controller, so launch must come first.
 */
package com.tencent.run

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * Runs the app in Robolectric as Android would: the manifest's launcher activity, then each
 * activity that the app starts, the one before it paused, and destroyed when it finished.
 */
object AppRun {
    private var front: ActivityController<out Activity>? = null

    /** The activity in front. */
    @JvmStatic
    fun front(): ActivityController<out Activity> {
        return front!!
    }

    @JvmStatic
    fun launch(): Activity {
        front = null
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    @JvmStatic
    fun start(intent: Intent): Activity {
        val last = front
        // The old activity pauses before the new one is created and stops after it is up, the
        // order Android uses when one activity starts another.
        last?.pause()
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        front = Robolectric.buildActivity(type, intent).setup()
        if (last != null) {
            last.stop()
            if (last.get().isFinishing) last.destroy()
        }
        return front!!.get()
    }

    /** Presses the privacy popup's agree button, as a person would. */
    @JvmStatic
    fun agree() {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the main looper for ms, starting each of the app's activities as the app asks for it;
     * the one in front. Intents for other apps stay for the caller to see.
     */
    @JvmStatic
    fun run(ms: Long): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Runs in whole 100 ms steps: run(2550) does 25 steps, which is 2500 ms, and anything
        // under 100 does none.
        for (step in 0 until ms / 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Peeking leaves other apps' intents queued; at most one of the app's own intents is
            // started per step.
            if (shadowOf(app).peekNextStartedActivity()?.component?.packageName == app.packageName) {
                start(shadowOf(app).nextStartedActivity)
            }
        }
        return front!!.get()
    }
}
