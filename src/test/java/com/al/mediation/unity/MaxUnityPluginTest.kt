/*
 * Robolectric tests that call MaxUnityPlugin inside the running app and check the events it
 * forwards to Unity. Setup launches the app, agrees to the privacy popup and runs the looper for
 * 2.5 seconds to reach the game screen. Forwarded events are read back from the log tag
 * UnityPlayer, where each line holds JSON after a fixed prefix; events() keeps those for one ad
 * unit and polls until enough arrive. Flags on AdNetwork make it report no ad or a close without
 * reward, and teardown resets them along with the log stream.
 */
package com.al.mediation.unity

import com.tencent.run.AppRun
import com.tencent.scenes.GameActivity
import com.vivo.ad.AdNetwork
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.OutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class MaxUnityPluginTest {
    @Before
    fun gameScreen() {
        GameActivity.loadStae = 0
        AppRun.launch()
        AppRun.agree()
        AppRun.run(2500)
    }

    @After
    fun adsAgain() {
        AdNetwork.noAd = false
        AdNetwork.closeWithoutReward = false
        // null only stops printing; ShadowLog still keeps the lines for getLogsForTag.
        ShadowLog.stream = null
    }

    /** The names of the events sent to Unity for adUnitId, in order, once count of them have come. */
    private fun events(adUnitId: String, count: Int): List<String> {
        // Uses wall-clock time, because the events arrive while this thread sleeps rather than
        // through looper steps.
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            val events = ShadowLog.getLogsForTag("UnityPlayer")
                .map { JSONObject(it.msg.substringAfter("MaxSdkCallbacks.ForwardEvent ")) }
                .filter { it.getString("adUnitId") == adUnitId }
                .map { it.getString("name") }
            if (events.size >= count || System.currentTimeMillis() > deadline) {
                // The extra 100 ms lets any surplus event arrive, so a test expecting three events
                // also catches a fourth.
                Thread.sleep(100)
                return events
            }
            Thread.sleep(20)
        }
    }

    private fun initialized() {
        // Initializes only once, then waits for the first event under key.
        if (!MaxUnityPlugin.isInitialized()) {
            MaxUnityPlugin.initializeSdk("key", "max", null)
            events("key", 1)
        }
    }

    @Test
    fun initializeSdkReportsInitializedThreeSecondsLater() {
        val start = System.currentTimeMillis()
        MaxUnityPlugin.initializeSdk("init-key", "max", null)
        assertEquals(listOf("OnSdkInitializedEvent"), events("init-key", 1))
        assertTrue(System.currentTimeMillis() - start >= 3000)
        assertTrue(MaxUnityPlugin.isInitialized())
    }

    @Test
    fun interstitialShowsTheChannelsInterstitial() {
        initialized()
        // Load and then show, with no wait between; the displayed and hidden events must come
        // after the loaded one, in that order.
        MaxUnityPlugin.loadInterstitial("inter")
        MaxUnityPlugin.showInterstitial("inter", "", "")
        assertEquals(listOf("OnInterstitialLoadedEvent", "OnInterstitialDisplayedEvent", "OnInterstitialHiddenEvent"), events("inter", 3))
        // The AdNetwork log shows that the channel's own interstitial ran, not just that events
        // were sent.
        assertTrue(ShadowLog.getLogsForTag("AdNetwork").any { it.msg == "show interstitial" })
    }

    @Test
    fun bannerLoadsExpandsCollapses() {
        initialized()
        MaxUnityPlugin.loadBanner("banner")
        MaxUnityPlugin.showBanner("banner")
        MaxUnityPlugin.hideBanner("banner")
        assertEquals(listOf("OnBannerAdLoadedEvent", "OnBannerAdExpandedEvent", "OnBannerAdCollapsedEvent"), events("banner", 3))
    }

    @Test
    fun rewardedAdRewards() {
        initialized()
        // Unity is slow over the first event; the reward and hidden events still come after it.
        ShadowLog.stream = PrintStream(object : OutputStream() {
            override fun write(b: Int) {}
            // Output is discarded; the 300 ms sleep falls on whichever thread prints the displayed
            // event.
            override fun write(b: ByteArray, off: Int, len: Int) {
                if (String(b, off, len).contains("OnRewardedAdDisplayedEvent")) Thread.sleep(300)
            }
        })
        MaxUnityPlugin.showRewardedAd("reward", "", "")
        AppRun.run(500)
        assertEquals(listOf("OnRewardedAdDisplayedEvent", "OnRewardedAdReceivedRewardEvent", "OnRewardedAdHiddenEvent"), events("reward", 3))
        assertEquals("已发放奖励", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rewardedAdWithNoAdSaysSo() {
        initialized()
        AdNetwork.noAd = true
        MaxUnityPlugin.showRewardedAd("no-ad", "", "")
        AppRun.run(500)
        // Only a failure arrives and no hidden event, since nothing was shown.
        assertEquals(listOf("OnRewardedAdFailedToDisplayEvent"), events("no-ad", 1))
        assertEquals("当前无广告,请稍后重试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rewardedAdClosedWithoutRewardFails() {
        initialized()
        AdNetwork.closeWithoutReward = true
        MaxUnityPlugin.showRewardedAd("closed", "", "")
        AppRun.run(500)
        assertEquals(listOf("OnRewardedAdFailedToDisplayEvent", "OnRewardedAdHiddenEvent"), events("closed", 2))
    }

    @Test
    fun adValueAndBannerHeight() {
        initialized()
        assertEquals("0", MaxUnityPlugin.getAdValue("unit", "revenue"))
        assertEquals("", MaxUnityPlugin.getAdValue("unit", "missing"))
        // The expected heights follow width × 50 / 320, held within 50 to 90: 100 gives 15.625,
        // raised to 50; 480 gives 75; 1000 gives 156.25, cut to 90.
        assertEquals(50f, MaxUnityPlugin.getAdaptiveBannerHeight(100f))
        assertEquals(75f, MaxUnityPlugin.getAdaptiveBannerHeight(480f))
        assertEquals(90f, MaxUnityPlugin.getAdaptiveBannerHeight(1000f))
    }
}
