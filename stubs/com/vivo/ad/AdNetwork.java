// Stand-in for the channel's ad network, a service that is not rebuilt here. It shows no ad: it
// answers each request on the main thread, as the network's callbacks come. A rewarded ad (type
// "40") opens, rewards and closes; any other ad opens and closes at once.
package com.vivo.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AdNetwork {
    public static final String REWARDED = "40";

    /** Set by a test's own call: the network has no ad to give. */
    public static boolean noAd;
    /** Set by a test's own call: a rewarded ad is closed before its reward. */
    public static boolean closeWithoutReward;

    public interface Listener {
        void onEvent(String event);
    }

    public static void load(String type, Listener listener) {
        Log.i("AdNetwork", "load " + type);
        answer(listener, noAd ? "onAdFailed" : "onAdLoaded");
    }

    public static void show(String type, Listener listener) {
        Log.i("AdNetwork", "show " + type);
        if (noAd) {
            answer(listener, "onAdFailed");
            return;
        }
        answer(listener, "onAdOpening");
        if (REWARDED.equals(type) && !closeWithoutReward) {
            answer(listener, "onAdRewarded");
        }
        answer(listener, "onAdClosed");
    }

    private static void answer(Listener listener, String event) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(event));
    }
}
