/*
 * Robolectric tests of the splash GameActivity and its first-run privacy consent. Without a stored
 * PrivacyPolicyState in the appDatabase preferences, the splash shows its loading image and a
 * popup, and it stays until consent or the WaitPrivacyPolicyState message. With the value stored,
 * the splash goes on to MainActivity. AppRun.launch and AppRun.run give the activity that each
 * step checks. Further tests cover a second launcher start, the feedback length rule and opening a
 * link.
 */
package com.tencent.scenes

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.boot.MainActivity
import com.tencent.message.MessageDispatcher
import com.tencent.run.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Robolectric keeps an app's static fields from one test to the next, so these are set back to
     * 0 and false before each test.
     */
    @Before
    fun freshProcess() {
        GameActivity.loadStae = 0
        GameActivity.isInit = false
    }

    /**
     * An unknown name gives id 0, and findViewById then gives null.
     */
    private fun view(activity: Activity, name: String): Int =
        activity.resources.getIdentifier(name, "id", activity.packageName)

    @Test
    fun firstRunShowsSplashAndPrivacyPopupThenTheGame() {
        val splash = AppRun.launch()
        assertTrue(splash is GameActivity)
        assertNotNull(splash.findViewById<ImageView>(view(splash, "loading_view")).drawable)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        // There is still no consent, so run(3000) still gives the splash.
        assertTrue(AppRun.run(3000) is GameActivity)

        AppRun.agree()
        assertTrue(app.getSharedPreferences("appDatabase", 0).getBoolean("PrivacyPolicyState", false))
        assertTrue(AppRun.run(2500) is MainActivity)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterRunSkipsThePopup() {
        // The value is stored before launch, so the splash reads this as a later run.
        app.getSharedPreferences("appDatabase", 0).edit().putBoolean("PrivacyPolicyState", true).commit()
        AppRun.launch()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(AppRun.run(2500) is MainActivity)
    }

    @Test
    fun waitPrivacyPolicyStateMessageEndsTheWait() {
        AppRun.launch()
        val popup = ShadowAlertDialog.getLatestAlertDialog()
        // The message alone, with no tap, closes the popup.
        MessageDispatcher.getInstance().SendMessage("WaitPrivacyPolicyState")
        assertFalse(popup.isShowing)
        assertTrue(AppRun.run(2500) is MainActivity)
    }

    @Test
    fun secondLauncherStartClosesAtOnce() {
        AppRun.launch()
        val second = Robolectric.buildActivity(GameActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        // The activity is marked as not the task root before create, so onCreate sees a duplicate
        // and finishes.
        shadowOf(second.get()).setIsTaskRoot(false)
        assertTrue(second.create().get().isFinishing)
    }

    @Test
    fun feedbackNeedsOneTo500Characters() {
        val splash = AppRun.launch() as GameActivity
        splash.OnClickopinion()
        val dialog = ShadowDialog.getLatestDialog()
        val content = dialog.findViewById<EditText>(view(splash, "ui_tellus_content"))
        val ok = dialog.findViewById<TextView>(view(splash, "ui_tellus_ok"))
        // These lengths lie just outside the rule: 0 and 501 characters are refused, the dialog
        // stays open and the latest toast text stays empty.
        for (text in listOf("", "x".repeat(501))) {
            content.setText(text)
            ok.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals("", ShadowToast.getTextOfLatestToast())
            assertTrue(dialog.isShowing)
        }
        // 500, the upper bound, passes and closes the dialog.
        content.setText("x".repeat(500))
        ok.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)

        splash.OnClickopinion()
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<TextView>(view(splash, "ui_tellus_no")).performClick()
        assertFalse(again.isShowing)
    }

    @Test
    fun onClickUrlOpensTheAddress() {
        (AppRun.launch() as GameActivity).OnClickUrl("https://example.com/help")
        // This takes the intent that OnClickUrl started, as the shadow application recorded it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/help", intent.dataString)
    }
}
