// Stand-in for the vivo sign-in SDK, a sign-in service that is not rebuilt here: a login signs in
// a local player at once, unless a test's own call sets another answer; the exit is a plain
// confirm dialog; no real-name information is to be had.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    public enum Answer { LOGIN, CANCEL, LOGOUT }

    /** What the next logins answer; only a test's own call changes it. */
    public static Answer loginAnswer = Answer.LOGIN;

    private static VivoAccountCallback accountCallback;

    public static void onPrivacyAgreed(Context context) {
        Log.i("VivoUnionSDK", "privacy agreed");
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /**
     * This stub answers inside this call; the vivo SDK first shows its sign-in screen and answers
     * later.
     */
    public static void login(Activity activity) {
        switch (loginAnswer) {
            case CANCEL:
                accountCallback.onVivoAccountLoginCancel();
                break;
            case LOGOUT:
                accountCallback.onVivoAccountLogout(0);
                break;
            default:
                accountCallback.onVivoAccountLogin("local", "local", "");
        }
    }

    /**
     * This stub fails at once; the vivo SDK asks its service for the player's real-name state.
     */
    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        callback.onGetRealNameInfoFailed();
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
