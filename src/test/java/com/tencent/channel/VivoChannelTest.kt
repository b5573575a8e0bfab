/*
 * Robolectric tests of the vivo channel's visible behaviour: login reports, the review prompt
 * through the app store, store links, the back button and the resume message. A store app is
 * installed through the shadow package manager with a chosen version code, and started activities
 * are read from the shadow application to check the intents sent to it. agreeAndLogin wraps the
 * app's login listener so each report is recorded while the app still receives it. loginAnswer,
 * which sets how the login answers, is reset after each test.
 */
package com.tencent.channel

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageInfo
import com.android.boot.MainActivity
import com.tencent.channel.interfaces.ChannelServiceListener
import com.tencent.channel.vivo.VivoConnectService
import com.tencent.message.MessageDispatcher
import com.tencent.run.AppRun
import com.tencent.scenes.GameActivity
import com.umeng.Infrastructure.Contexts.Units.App.AppManagerDelegates
import com.vivo.unionsdk.open.VivoUnionSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VivoChannelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val logins = ArrayList<Pair<Boolean, String>>()

    @Before
    fun freshProcess() {
        GameActivity.loadStae = 0
        // Listeners left by an earlier test would otherwise run on this test's resumes.
        AppManagerDelegates.ResumeListeners.clear()
    }

    @After
    fun loginAnswersAgain() {
        VivoUnionSDK.loginAnswer = VivoUnionSDK.Answer.LOGIN
    }

    private fun installStore(versionCode: Long) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.bbk.appstore"
            longVersionCode = versionCode
        })
    }

    /** Launches the app and agrees; the login's reports to the app are also kept in [logins]. */
    private fun agreeAndLogin(): Activity {
        AppRun.launch()
        AppRun.agree()
        // Taken after agreeing and before the looper runs, so the reports that come during run are
        // caught.
        val service = VivoConnectService.Instance!!
        val appListener = service.mChannelListener!!
        service.mChannelListener = ChannelServiceListener { isSuccess, msg ->
            logins.add(isSuccess to msg)
            appListener.onLogin(isSuccess, msg)
        }
        return AppRun.run(2500)
    }

    /**
     * nextStartedActivity takes the intent off the queue, so each call sees the next one, and null
     * when none is left.
     */
    private fun storeIntent() = shadowOf(app).nextStartedActivity

    @Test
    fun loginReportsTheFirstSuccessOnly() {
        agreeAndLogin()
        CCA.Login()
        AppRun.run(2500)
        assertEquals(listOf(true to ""), logins)
    }

    @Test
    fun cancelBeforeAnySuccessReportsFailure() {
        VivoUnionSDK.loginAnswer = VivoUnionSDK.Answer.CANCEL
        agreeAndLogin()
        assertEquals(listOf(false to "LoginCancel"), logins)
    }

    @Test
    fun reviewPromptOpensTheStoreOnceThenSaysSo() {
        // 5020 is accepted here and 5019 is refused below, so 5020 is the lowest version that
        // opens the store.
        installStore(5020)
        assertTrue(agreeAndLogin() is MainActivity)
        CCA.CommonMethod(arrayOf("jumptocomment"))
        val intent = storeIntent()
        assertEquals("market://details?id=com.tencent&th_name=need_comment", intent.dataString)
        assertEquals("com.bbk.appstore", intent.`package`)

        CCA.CommonMethod(arrayOf("jumptocomment"))
        assertEquals("已经评价过了", ShadowToast.getTextOfLatestToast())
        assertNull(storeIntent())
    }

    @Test
    fun reviewPromptNeedsStoreVersion5020() {
        installStore(5019)
        agreeAndLogin()
        CCA.CommonMethod(arrayOf("jumptocomment"))
        assertNull(storeIntent())
    }

    @Test
    fun reviewPromptComesEvaluateSwitchSecondsAfterLogin() {
        installStore(5020)
        agreeAndLogin()
        AppRun.run(2000)
        // Two more seconds are too soon and a third brings the store, so the prompt waits a set
        // time after login.
        assertNull(storeIntent())
        AppRun.run(1000)
        assertEquals("com.bbk.appstore", storeIntent().`package`)
    }

    @Test
    fun reviewPromptAfterLoginWaitsForTheMainScreen() {
        installStore(5020)
        agreeAndLogin()
        AppRun.front().pause()
        // While the game screen is paused, the prompt does not come; it comes within a second of
        // resuming.
        AppRun.run(3000)
        assertNull(storeIntent())
        AppRun.front().resume()
        AppRun.run(1000)
        assertEquals("com.bbk.appstore", storeIntent().`package`)
    }

    @Test
    fun openAppPlayUsesTheStoreWhenInstalled() {
        agreeAndLogin()
        var callBacks = 0
        // With no store installed nothing starts, yet the callback still runs; once the store is
        // installed, the market link carries the package named at the end of the URL.
        CCA.OpenAppPlay("https://example.com/apps/com.example.game") { callBacks++ }
        assertNull(storeIntent())
        installStore(1)
        CCA.OpenAppPlay("https://example.com/apps/com.example.game") { callBacks++ }
        assertEquals("market://details?id=com.example.game", storeIntent().dataString)
        assertEquals(2, callBacks)
    }

    @Test
    fun backButtonShowsTheExitDialogOnlyAfterLogin() {
        AppRun.launch()
        val popup = ShadowAlertDialog.getLatestAlertDialog()
        CCA.OnClickBackBtn()
        // Before agreeing, back reaches CCA but opens no new dialog, so the privacy popup stays
        // the latest.
        assertSame(popup, ShadowAlertDialog.getLatestAlertDialog())

        AppRun.agree()
        AppRun.run(2500).onBackPressed()
        val exit = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(exit !== popup && exit.isShowing)
    }

    @Test
    fun resumeOfTheGameScreenSendsCOnResume() {
        var resumes = 0
        MessageDispatcher.getInstance().AddListener("cOnResume") { resumes++ }
        agreeAndLogin()
        // Exactly one resume is counted, with the listener registered before launch, so only the
        // game screen's resume sends it.
        assertEquals(1, resumes)
        assertEquals("vivo", CCA.GetChannelIdentifier())
    }
}
