/*
 * Static entry points that pass each call to the one VivoChannelSDK held by the companion;
 * @JvmStatic makes them plain statics to Java. Most calls go through unchanged. ShowPopup wraps
 * its callback in the array the SDK reads, IAS drops the login flag, CommonMethod repacks its
 * varargs, and Log goes to LogUtil instead of the SDK. InitSDK has to come first, because
 * ParseData reads the application it stores.
 */
package com.tencent

import android.app.Activity
import android.app.Application
import android.content.Context
import com.tencent.channel.vivo.VivoChannelSDK
import com.tencent.interfaces.IChannelSDK
import com.tencent.interfaces.ICommonNotice
import com.tencent.interfaces.ICommonString
import com.tencent.utils.LogUtil

/**
 * The app's calls to its channel, handed on to the channel SDK of this build.
 */
class ACCA {
    companion object {
        @JvmStatic
        val channelSDK: IChannelSDK = VivoChannelSDK()

        @JvmStatic
        fun InitSDK(application: Application) {
            // The vivo SDK ignores this data string and keeps only the application.
            channelSDK.InitSDK(application, "")
        }

        @JvmStatic
        fun Create(activity: Activity) {
            channelSDK.Create(activity)
        }

        @JvmStatic
        fun MainContext(): Context {
            return channelSDK.MainContext()
        }

        @JvmStatic
        fun Log(msg: String) {
            LogUtil.Log(msg)
        }

        @JvmStatic
        fun CheckObb(callBack: ICommonNotice) {
            channelSDK.CheckObb(callBack)
        }

        @JvmStatic
        fun ShowPopup(name: String, callBack: ICommonNotice) {
            // The SDK reads index 0 of this array when the popup is agreed to.
            channelSDK.ShowPopup(name, arrayOf(callBack))
        }

        @JvmStatic
        fun HidePopup(name: String) {
            channelSDK.HidePopup(name)
        }

        @JvmStatic
        fun ParseData() {
            channelSDK.ParseData()
        }

        /** Channel init and login; calls back once the channel has answered, either way. */
        @JvmStatic
        fun IAS(callBack: ICommonNotice) {
            channelSDK.InitChannelSDK { callBack.Message() }
        }

        @JvmStatic
        fun CommonMethod(key: String, vararg parameter: Any): Any {
            // The spread copies the varargs into a new Array<Any>, the type the SDK method takes.
            return channelSDK.CommonMethod(key, arrayOf(*parameter))
        }

        @JvmStatic
        fun IsLoad(type: String): Boolean {
            return channelSDK.IsLoad(type)
        }

        @JvmStatic
        fun LoadAd(type: String, callBack: ICommonString) {
            channelSDK.LoadAd(type, callBack)
        }

        @JvmStatic
        fun ShowAd(type: String, callBack: ICommonString) {
            channelSDK.ShowAd(type, callBack)
        }
    }
}
