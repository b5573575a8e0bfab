/*
 * Passes resume and pause to CCA after the platform's own step, and passes back presses to CCA
 * alone.
 */
package com.android.boot

import android.app.Activity
import com.tencent.channel.CCA

/**
 * The game's screen. The game itself is Unity's; this activity joins it to the channel.
 */
class MainActivity : Activity() {
    override fun onResume() {
        super.onResume()
        CCA.OnResume(this)
    }

    override fun onPause() {
        super.onPause()
        CCA.OnPause(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Without super, the platform's default finish does not run here.
        CCA.OnClickBackBtn()
    }
}
