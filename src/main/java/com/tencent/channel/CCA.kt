/*
 * Routes lifecycle, login, store and custom-event calls from static callers to the vivo service
 * singleton. InitSDK must run first, because it creates VivoConnectService.Instance. Most calls go
 * through a safe call on that instance, so calls made before InitSDK are silently skipped. IAS
 * then stores the listener and starts the SDK, and login follows from there.
 */
package com.tencent.channel

import android.app.Activity
import android.app.Application
import com.tencent.channel.interfaces.ChannelServiceListener
import com.tencent.channel.vivo.VivoConnectService
import com.tencent.interfaces.ICommonNotice
import com.tencent.message.MessageDispatcher
import com.tencent.utils.LogUtil

class CCA  {
    companion object {
        @JvmStatic
        var isShowPopup = false

        @JvmStatic
        fun GetChannelIdentifier(): String {
            return "vivo"
        }
        @JvmStatic
        fun Login() {

            VivoConnectService.Instance?.Login()

        }
        @JvmStatic
        fun LS() {

        }
        @JvmStatic
        fun CommonMethod(datas: Array<Any?>?) {
            if (datas != null && datas.isNotEmpty()) {
                // The first element must be a String, or this cast throws. Empty tags and
                // "ADSEvent" are dropped before any dispatch.
                val tag = datas[0] as String
                if (tag.isEmpty() || tag == "ADSEvent") {
                    return
                }
                // Matching ignores case, so "JumpToComment" and "jumptocomment" both reach the
                // comment jump. Unlike the other entry points, this path uses !! and needs InitSDK
                // to have run.
                when(tag.lowercase()){
                    "jumptocomment" -> {
                        VivoConnectService.Instance!!.JumpToComment()
                    }
                    else -> {

                    }
                }
            }
        }

        @JvmStatic
        fun InitSDK(mApp:Application) {
            VivoConnectService.InitVIVOConnect(mApp)
        }
        @JvmStatic
        fun Create() {
            VivoConnectService.Instance?.Create()

        }
        @JvmStatic
        fun Str() {

        }
        @JvmStatic
        fun IAS(channelListener:ChannelServiceListener?) {
            LogUtil.Log("CCA IAS")
            // Each IAS call resets the popup flag before the service starts.
            isShowPopup = false
            VivoConnectService.Instance?.IAS(channelListener)

        }
        @JvmStatic
        fun OpenAppPlay(url: String,callBack: ICommonNotice) {
            VivoConnectService.Instance?.OpenAppPlay(url,callBack)
        }

        @JvmStatic
        fun OnPause(activity: Activity) {
            VivoConnectService.Instance?.OnPause(activity)
        }
        @JvmStatic
        fun OnResume(activity: Activity) {
            VivoConnectService.Instance?.OnResume(activity)

            // On every resume, "cOnResume" is broadcast after the service hook has run.
            MessageDispatcher.getInstance().SendMessage("cOnResume")
        }
        @JvmStatic
        fun OnClickBackBtn() {
            VivoConnectService.Instance?.OnQuit()
        }
        @JvmStatic
        @Deprecated(message = "huawei Channel API")
        fun ShowHuaweiWindow(mActivity: Activity, state: Boolean) {

        }
        @JvmStatic
        @Deprecated(message = "OPPO Channel API")
        fun ShowLeisureSubjectButton(state: Boolean) {

        }


    }
}
