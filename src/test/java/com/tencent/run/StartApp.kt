/*
 * Walks the start-up once and prints what it finds instead of asserting: the splash and its logo
 * size, the popup's text and button, then the activity reached after five seconds of looper time.
 * Sending the log stream to stdout puts the app's own logs in among these lines.
 */
package com.tencent.run

import android.app.AlertDialog
import android.widget.ImageView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app (README): the splash, the privacy popup agreed to, then the game's screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        ShadowLog.stream = System.out
        val splash = AppRun.launch()
        // Looked up by resource name; the safe calls print null sizes if the view has no drawable.
        val logo = splash.findViewById<ImageView>(splash.resources.getIdentifier("loading_view", "id", splash.packageName)).drawable
        println("== splash: ${splash.javaClass.name}, logo ${logo?.intrinsicWidth}x${logo?.intrinsicHeight}")
        val popup = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        println("== popup: ${shadowOf(popup).message}")
        println("== pressing ${popup.getButton(AlertDialog.BUTTON_POSITIVE).text}")
        AppRun.agree()
        val game = AppRun.run(5000)
        println("== splash finished: ${splash.isFinishing}")
        println("== ends on: ${game.javaClass.name}")
    }
}
