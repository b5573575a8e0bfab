/*
 * Registers the activity tracker that MainContext and AppKeyValue read, then passes this
 * application to ACCA.InitSDK.
 */
package com.tencent

import android.app.Application
import com.umeng.Scenes.Start.Context.ApplicationContext

class GameApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ApplicationContext.controller)
        ACCA.InitSDK(this)
    }
}
