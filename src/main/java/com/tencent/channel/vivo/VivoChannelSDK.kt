/*
 * Implements IChannelSDK for the vivo channel. The brand checks answer true only for vivo; login
 * and most common methods go to CCA, ads go to AdNetwork, and key-value calls go to AppKeyValue.
 * The instance keeps the popup being shown, for HidePopup, and the ad types that are loaded but
 * not yet shown, for IsLoad. InitSDK(application, data) must come before ParseData, and an
 * activity must exist before MainContext, ShowPopup or the key-value calls.
 */
package com.tencent.channel.vivo

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.Context
import com.tencent.channel.CCA
import com.tencent.interfaces.IChannelSDK
import com.tencent.interfaces.ICommonBool
import com.tencent.interfaces.ICommonNotice
import com.tencent.interfaces.ICommonString
import com.tencent.message.MessageDispatcher
import com.umeng.Infrastructure.Services.Ads.AdvertisingLogicConfigure
import com.umeng.Infrastructure.Services.Storage.Tables.AppKeyValue
import com.umeng.Scenes.Start.Context.ApplicationContextController
import com.vivo.ad.AdNetwork
import org.json.JSONObject

/**
 * The vivo channel behind ACCA: login and review prompt through CCA, ads through the channel's
 * ad network.
 */
class VivoChannelSDK : IChannelSDK {
    override var mApplication: Application? = null
    private var popup: Dialog? = null
    /**
     * Holds a type from its onAdLoaded until it is next shown; being a set, a type loaded twice is
     * kept once.
     */
    private val loadedAds = HashSet<String>()
    private var banneerState = true

    override fun isOPPO(): Boolean = false
    override fun isHuawei(): Boolean = false
    override fun isXiaomi(): Boolean = false
    override fun isHonor(): Boolean = false
    override fun isVIVO(): Boolean = true
    override fun isApp(): Boolean = false
    override fun IsDebug(): Boolean = false
    override fun LogTag(): String = CCA.GetChannelIdentifier()

    override fun MainContext(): Context {
        return ApplicationContextController.MainContext()!!
    }

    override fun InitSDK(data: String) {}

    override fun InitSDK(_Application: Application, data: String) {
        mApplication = _Application
        CCA.InitSDK(_Application)
    }

    /** The splash screen: its splash ad closes with the message SplashAdHide. */
    override fun Create(mActivity: Activity) {
        CCA.Create()
        // Only onAdClosed is acted on; every other splash event sends nothing.
        AdNetwork.show("splash") { event ->
            if (event == "onAdClosed") {
                // Reaches only a listener registered under SplashAdHide; with none, the message is
                // dropped.
                MessageDispatcher.getInstance().SendMessage("SplashAdHide")
            }
        }
    }

    override fun Start(mActivity: Activity) {}

    /** This app ships no expansion files, so they are always there. */
    override fun CheckObb(callBack: ICommonNotice) {
        callBack.Message()
    }

    /**
     * Shows the popup pName (its text is the string of that name); agreeing stores pName + "State"
     * and calls back the ICommonNotice in parameters.
     */
    override fun ShowPopup(pName: String, parameters: Array<Any>) {
        val context = MainContext()
        val res = context.resources
        // The message and button text are found as string resources by name at runtime.
        // setCancelable(false) leaves the agree button and HidePopup as the only ways to close the
        // dialog. The flag is stored before the callback runs, so for pName privacy the callback
        // already sees privacyState as true.
        popup = AlertDialog.Builder(context)
            .setMessage(res.getIdentifier(pName, "string", context.packageName))
            .setCancelable(false)
            .setPositiveButton(res.getIdentifier("agree", "string", context.packageName)) { _, _ ->
                SetBool(pName + "State", true)
                (parameters[0] as ICommonNotice).Message()
            }
            .show()
    }

    override fun HidePopup(pName: String) {
        // Closes whichever popup is held, whatever pName is; it does nothing when none is held.
        popup?.dismiss()
        popup = null
    }

    override fun WaitPrivacyPolicyState(isWait: Boolean) {}

    /** Reads the app's settings from assets and tells LoadDataComplete. */
    override fun ParseData() {
        // Needs mApplication from InitSDK; if the asset or the key is missing, this throws and
        // LoadDataComplete is not sent.
        val settings = mApplication!!.assets.open("AdvertisingLogicConfigure.json").bufferedReader().use { it.readText() }
        AdvertisingLogicConfigure.evaluate_switch = JSONObject(settings).getLong("evaluate_switch")
        MessageDispatcher.getInstance().SendMessage("LoadDataComplete")
    }

    override fun InitChannelSDK(callBack: ICommonBool) {
        CCA.IAS { isSuccess, _ -> callBack.Message(isSuccess) }
    }

    override fun InitAdSDK(callBack: ICommonNotice) {
        callBack.Message()
    }

    override fun onClickBackBtn() {
        CCA.OnClickBackBtn()
    }

    override fun OpenAppPlay(url: String) {
        CCA.OpenAppPlay(url) {}
    }

    override fun CommonMethod(key: String, parameter: Array<Any>): Any {
        // Only this key is handled here, showing an interstitial and ignoring its events. Any
        // other key goes to CCA with the key first, so jumptocomment with no parameters becomes
        // arrayOf("jumptocomment").
        if (key == "ShowLoopInterstitialAd") {
            ShowLoopInterstitialAd {}
        } else {
            CCA.CommonMethod(arrayOf(key, *parameter))
        }
        return Unit
    }

    override fun CommonMethod(key: String, parameter: Array<Any>, def: Any): Any {
        CommonMethod(key, parameter)
        return def
    }

    /**
     * Each of these goes to the shared AppKeyValue table; SetString stores its def argument as the
     * value.
     */
    override fun GetBool(key: String, def: Boolean): Boolean = AppKeyValue.GetBool(key, def)
    override fun SetBool(key: String, `val`: Boolean) = AppKeyValue.SetBool(key, `val`)
    override fun GetString(key: String, def: String): String = AppKeyValue.GetString(key, def)
    override fun SetString(key: String, def: String) = AppKeyValue.SetString(key, def)

    override fun LoadAd(type: String, callBack: ICommonString) {
        // Every event reaches callBack; onAdLoaded also marks the type as loaded before that.
        AdNetwork.load(type) { event ->
            if (event == "onAdLoaded") {
                loadedAds.add(type)
            }
            callBack.Message(event)
        }
    }

    override fun IsLoad(type: String): Boolean = loadedAds.contains(type)

    override fun ShowAd(type: String, callBack: ICommonString) {
        // The type is unmarked before showing, and the show runs whether or not IsLoad was true,
        // so a second show needs a fresh load before the type reads as loaded.
        loadedAds.remove(type)
        AdNetwork.show(type) { event -> callBack.Message(event) }
    }

    override fun ShowAd(type: String, obj: Array<Any>, callBack: ICommonString) {
        ShowAd(type, callBack)
    }

    override fun ShowLoopInterstitialAd(callBack: ICommonString) {
        AdNetwork.show("interstitial") { event -> callBack.Message(event) }
    }

    /**
     * From here on the methods do nothing or answer fixed values: no callback fires, and
     * GetAdControlState is false for every key.
     */
    override fun ShowQAd(callBack: ICommonString) {}
    override fun ShowCIAd(callBack: ICommonString) {}
    override fun DestroyAd(type: String) {}
    override fun HideAd(type: String) {}
    override fun GetAdControlState(key: String): Boolean = false
    override fun CanShowBanneer(): Boolean = banneerState
    override fun SetBanneerState(state: Boolean?) {
        // state == true turns null into false, so only an explicit true allows banners.
        banneerState = state == true
    }
    override fun DispatchTouchEvent() {}
    override fun SplashLoadingView(state: String) {}
    override fun FloatingButton(state: Int) {}
    override fun OPPOLeisureSubject() {}
    override fun ShowLeisureSubjectButton(state: Boolean) {}
    override fun DisabledLeisureSubjectButton() {}
    override fun ClearData() {}
}
