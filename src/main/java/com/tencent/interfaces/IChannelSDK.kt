/*
 * Declares what a channel SDK implementation must provide: device-brand and build checks, popup
 * and ad control with string-result callbacks, boolean and string key-value storage, activity
 * lifecycle hooks and SDK initialisation. Ads are chosen by a type string passed to LoadAd,
 * ShowAd, IsLoad, HideAd and DestroyAd.
 */
package com.tencent.interfaces

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * 渠道SDK接口
 */
interface IChannelSDK {
    /**
     * Nullable, so code that uses it has to cope with no Application having been assigned yet.
     */
    var mApplication: Application?
    fun isOPPO(): Boolean
    fun isHuawei(): Boolean
    fun isXiaomi(): Boolean
    fun isHonor():Boolean
    fun isVIVO():Boolean
    fun isApp(): Boolean
    fun IsDebug(): Boolean
    fun MainContext(): Context

    fun onClickBackBtn()
    fun HidePopup(pName: String)
    fun DispatchTouchEvent()

    /**
     * 显示弹窗
     * @param pName PopupUI
     * @param parameters UI传入参数
     */
    fun ShowPopup(pName: String, parameters: Array<Any>)
    fun DestroyAd(type: String)
    fun LoadAd(type: String, callBack: ICommonString)

    fun ShowAd(type: String, callBack: ICommonString)
    /**
     * Same as the two-argument ShowAd, but passes an extra array of arguments along with the ad
     * type.
     */
    fun ShowAd(type: String, obj: Array<Any>, callBack: ICommonString)
    fun ShowQAd(callBack: ICommonString)
    fun ShowCIAd(callBack: ICommonString)
    fun HideAd(type: String)
    fun IsLoad(type: String): Boolean
    fun GetBool(key: String, def: Boolean): Boolean
    fun SetBool(key: String, `val`: Boolean)
    fun SetString(key: String, def: String)
    fun GetString(key: String, def: String): String
    fun GetAdControlState(key: String): Boolean
    fun CanShowBanneer(): Boolean
    fun SetBanneerState(state: Boolean?)

    fun Create(mActivity: Activity)
    fun Start(mActivity: Activity)
    fun WaitPrivacyPolicyState(isWait: Boolean)

    fun LogTag(): String
    fun InitSDK(data: String)
    /**
     * Overload that also receives the Application along with the same data string.
     */
    fun InitSDK(_Application: Application, data: String)

    fun CommonMethod(key: String, parameter: Array<Any>): Any
    /**
     * Variant of CommonMethod that also takes a def value; both overloads return Any, so callers
     * must cast the result.
     */
    fun  CommonMethod(key: String, parameter: Array<Any>,def:Any): Any

    fun  ParseData()

    fun OpenAppPlay(url: String)

    /**
     * 检查obb下载是否完成
     */
    fun CheckObb(callBack: ICommonNotice)

    /**
     * Ad SDK setup reports through ICommonNotice, while channel SDK setup below reports through
     * ICommonBool.
     */
    fun InitAdSDK(callBack: ICommonNotice)
    fun InitChannelSDK(callBack: ICommonBool)
    /**
     * 设置加载页icon的显示状态
     */
    fun SplashLoadingView(state: String)

    /**
     * 是否显示悬浮按钮 oppo
     */
    fun FloatingButton(state: Int)
    /**
     * 打开乐园侧边栏 oppo
     */
    fun OPPOLeisureSubject()

    /**
     * 显示或隐藏闲趣按钮
     */
    fun ShowLeisureSubjectButton(state: Boolean)

    /**
     * 禁用闲趣按钮
     */
    fun DisabledLeisureSubjectButton()

    fun ClearData()
    /***
     * 显示轮播插屏
     */
    fun ShowLoopInterstitialAd(callBack: ICommonString)
}
