// Stand-in for the vivo sign-in SDK's exit callback (the SDK is not served here).
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
