/*
 * Replays a game session with MaxUnityPlugin and prints what comes back: initialization, an
 * interstitial, a banner shown and hidden, and a rewarded ad, then an ad value and a banner
 * height. Logs go to stdout only after the game screen is reached, so the output holds just this
 * part. It asserts nothing.
 */
package com.tencent.run;

import com.al.mediation.unity.MaxUnityPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Unity's part (README): inside the running app, calls MaxUnityPlugin as the game does. The
 * UnityPlayer stand-in prints each message sent back (I/UnityPlayer).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void play() throws InterruptedException {
        AppRun.launch();
        AppRun.agree();
        AppRun.run(2500);
        ShadowLog.stream = System.out;

        MaxUnityPlugin.initializeSdk("sdk-key", "max", null);
        // A real sleep, since initialization reports about three seconds later rather than through
        // looper time.
        Thread.sleep(3500);
        System.out.println("== isInitialized: " + MaxUnityPlugin.isInitialized());

        MaxUnityPlugin.loadInterstitial("interstitial-unit");
        MaxUnityPlugin.showInterstitial("interstitial-unit", "", "");
        MaxUnityPlugin.loadBanner("banner-unit");
        MaxUnityPlugin.showBanner("banner-unit");
        MaxUnityPlugin.hideBanner("banner-unit");
        MaxUnityPlugin.showRewardedAd("rewarded-unit", "", "");
        AppRun.run(500);
        System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());

        System.out.println("== getAdValue(rewarded-unit, revenue): " + MaxUnityPlugin.getAdValue("rewarded-unit", "revenue"));
        System.out.println("== getAdaptiveBannerHeight(480): " + MaxUnityPlugin.getAdaptiveBannerHeight(480));
        // Gives late log lines time to print before the test ends.
        Thread.sleep(500);
    }
}
