// Stand-in for Unity's player: the game engine is not rebuilt here. It prints (logs under the tag
// UnityPlayer) each message that the Java side sends to the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Unity instead calls methodName on that GameObject in the scene.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("UnityPlayer", gameObject + "." + methodName + " " + message);
    }
}
