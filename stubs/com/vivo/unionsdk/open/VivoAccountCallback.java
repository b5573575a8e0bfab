// Stand-in for the vivo sign-in SDK's account callback (the SDK is not served here).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String uid, String openId, String authToken);

    void onVivoAccountLogout(int statusCode);

    void onVivoAccountLoginCancel();
}
