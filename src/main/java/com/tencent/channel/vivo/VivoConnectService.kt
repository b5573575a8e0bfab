package com.tencent.channel.vivo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.tencent.ACCA
import com.tencent.channel.interfaces.ChannelServiceListener
import com.tencent.interfaces.ICommonBool
import com.tencent.interfaces.ICommonNotice
import com.tencent.utils.LogTag
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.tencent.utils.Tools
import com.umeng.Infrastructure.Contexts.Units.App.AppManagerDelegates
import com.umeng.Infrastructure.Services.Ads.AdvertisingLogicConfigure
import com.umeng.Infrastructure.Services.Storage.Tables.AppKeyValue
import com.umeng.Scenes.Home.Ui.Floatings.LeisureSubjectButtonView
import com.umeng.Scenes.Start.Context.ApplicationContext
import com.umeng.Scenes.Start.Context.ApplicationContextController
import com.vivo.unionsdk.open.VivoAccountCallback
import com.vivo.unionsdk.open.VivoExitCallback
import com.vivo.unionsdk.open.VivoRealNameInfoCallback
import com.vivo.unionsdk.open.VivoUnionSDK

class VivoConnectService  {
    /**
     * Set only by the first login success; until then OnQuit returns at once.
     */
    var isInit = false
    var mChannelListener: ChannelServiceListener? = null
    var leisureSubjectBtn: LeisureSubjectButtonView? = null
    var appPlayName = "com.bbk.appstore"
    /**
     * True once the installed store reports a version code of at least SUPPORT_MK_VERSION;
     * JumpToComment opens the store only when this is set.
     */
    var canAppPlayComment = false
    /**
     * Ensures only the first login success reaches the listener; after it, logout and cancel
     * events no longer report failure.
     */
    var isLoginCallback = false
    /**
     * Pending resume listener for a deferred review prompt; cleared once it has scheduled the
     * jump.
     */
    var jumpToCommentRunnable: Runnable? = null

    fun GetContext(): Activity {
        // Throws if the main context is null or is not an Activity.
        return ApplicationContextController.MainContext()!! as Activity
    }

    fun IAS(channelListener: ChannelServiceListener?) {
        mChannelListener = channelListener
        // A null listener stops here without starting the SDK, since the login callbacks
        // dereference it with !!.
        if (mChannelListener == null) {
            return
        }
        initSDK()

    }

    private val SUPPORT_MK_VERSION = 5020
    fun initSDK() {
        // A missing store package gives -1, which leaves the flag false. Nothing here resets the
        // flag, so a later call cannot clear it.
        if(getVersionCode(GetContext(),appPlayName) >= SUPPORT_MK_VERSION){
            canAppPlayComment = true
        }
        VivoUnionSDK.onPrivacyAgreed(GetContext().application)
        // Login starts 2000 ms after privacy consent is signalled.
        ThreadUtils.DelayedCallBack(Runnable { loginVivo() },2000L)
    }

    private fun loginVivo() {
        // On the UI thread, the account callback is registered before login is started.
        ThreadUtils.runOnUIThread(object : Runnable {
            override fun run() {
                VivoUnionSDK.registerAccountCallback(GetContext(), object : VivoAccountCallback {
                    override fun onVivoAccountLogin(uid: String, openId: String, authToken: String) {
                        //账号登录结果回调
                        LogUtil.Log(this, LogTag.Channel, "vivo Login success")
                        if(!isLoginCallback){
                            isInit = true
                            isLoginCallback = true
                            // Reports success with an empty message, then may schedule the review
                            // prompt.
                            mChannelListener!!.onLogin(true,"")
                            CheckJumpToComment()
                        }
                    }

                    override fun onVivoAccountLogout(statusCode: Int) {
                        //账号登出回调
                        LogUtil.Log(this, LogTag.Channel, "vivo Login Logout")
                        if(!isLoginCallback)
                            LoginFail("onVivoAccountLogout")
                    }

                    override fun onVivoAccountLoginCancel() {
                        //取消登录回调
                        if(!isLoginCallback)
                            LoginFail("LoginCancel")
                        LogUtil.Log(this, LogTag.Channel, "vivo Login Cancel")
                    }
                })
                LogUtil.Log(this, LogTag.Channel, "vivo loginVivo")
                VivoUnionSDK.login(GetContext());
            }
        })
    }

    fun LoginFail(msg:String){
        // Reports failure to the listener with the given reason, such as "LoginCancel".
        mChannelListener!!.onLogin(false, msg)
    }

    fun CheckMinor( callBack: ICommonBool) {
        VivoUnionSDK.getRealNameInfo(GetContext(), object : VivoRealNameInfoCallback {
            override fun onGetRealNameInfoSucc(isRealName: Boolean, age: Int) {
            }

            override fun onGetRealNameInfoFailed() {
            }
        })
    }

    fun Login() {
            initSDK()
    }

    fun OpenAppPlay(url:String,callBack: ICommonNotice?):Boolean{
        if(existVivoAppPlay()){
            var appId = url;
            if(appId.contains('/')){
                var urlParts = url.split('/');
                if(urlParts.size>1){
                    appId = urlParts[urlParts.size-1];
                }
            }
            try{
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appId)
                )
                intent.setPackage("com.bbk.appstore")
                GetContext().startActivity(intent)
                // The callback fires whether or not the store opens; only the return value tells
                // the two apart.
                callBack?.Message()
                return true;
            }catch(e:Exception){

            }
        }
        callBack?.Message()
        return false;
    }

    fun existVivoAppPlay(): Boolean {
        try {
            val packageInfo: PackageInfo
            // API 33 and later use the PackageInfoFlags overload; older levels take the int flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = GetContext().packageManager
                    .getPackageInfo(appPlayName, PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))
            } else {
                packageInfo = GetContext().packageManager.getPackageInfo(appPlayName, PackageManager.GET_ACTIVITIES)
            }
            // Any lookup failure, such as the package not being installed, lands in the catch and
            // yields false.
            if (packageInfo != null) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    fun OnQuit() {
        // The exit dialog appears only after a successful login; before that the back action does
        // nothing here.
        if (!isInit) {
            return
        }
        VivoUnionSDK.exit(GetContext(), object : VivoExitCallback {
            override fun onExitCancel() {
            }

            override fun onExitConfirm() {
            }
        })
    }

    fun OnPause(activity:Activity) {
        LogUtil.Log(this, LogTag.Channel, "vivo OnPause")
    }
    fun OnResume(activity:Activity) {
        LogUtil.Log(this, LogTag.Channel, "vivo OnResume")
    }
    fun Create() {
    }

    //跳转好评
    public fun CheckJumpToComment() {
        //未好评过
        if(!AppKeyValue.GetBool("JumpToComment",false) && AdvertisingLogicConfigure.evaluate_switch > 1){
            ThreadUtils.DelayedCallBack(Runnable {
                    //如果在程序中，则直接触发好评，否则等待激活机制，回到主界面后再触发好评
                    if (ApplicationContext.controller.OnApplicationFocus && ApplicationContext.controller.CurrentContext() == ApplicationContext.controller.MainContext()) {
                        JumpToComment()
                    } else {
                        jumpToCommentRunnable = Runnable{
                            // The listener stays registered across resumes until one happens with
                            // the main context current. It then removes itself and jumps after a
                            // further 1000 ms.
                            if (ApplicationContext.controller.CurrentContext() == ApplicationContext.controller.MainContext()) {
                                ThreadUtils.DelayedCallBack(Runnable { JumpToComment() }, 1000)
                                AppManagerDelegates.ResumeListeners.remove(jumpToCommentRunnable!!)
                                jumpToCommentRunnable = null
                            }
                        }
                        AppManagerDelegates.ResumeListeners.add(jumpToCommentRunnable!!)
                    }
            }, AdvertisingLogicConfigure.evaluate_switch * 1000)
        }
    }

    public fun JumpToComment():Boolean {
        //只触发一次
        if(!AppKeyValue.GetBool("JumpToComment",false)){
            // The flag is stored before the store opens, so a skipped or failed open still counts
            // as done, and every later call only shows the toast.
            AppKeyValue.SetBool("JumpToComment",true)
            //可以调起应用市场
            if(canAppPlayComment){
                val pack_name = GetContext().packageName;
                // Passes a value such as "com.example.app&th_name=need_comment". It has no '/', so
                // OpenAppPlay uses it whole, and the extra parameter ends up in the details URI.
                return OpenAppPlay(pack_name+"&th_name=need_comment",null)
            }
        }
        else{
            Tools.ShowToast(ACCA.MainContext(),"已经评价过了")

        }
        return false;
    }
    fun StartServer() {
    }

    private fun getVersionCode(context: Activity, packageName: String): Long {
        // Stays -1 when the package is not found.
        var versionCode:Long = -1
        try {
            val packageInfo:PackageInfo
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = GetContext().packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
            } else {
                packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            }
            // API 28 and later read longVersionCode; older levels widen the int versionCode.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionCode
    }

    companion object {
        @JvmStatic
        var Instance: VivoConnectService? = null
        @JvmStatic
        fun InitVIVOConnect(mApp: Application) {
            // Each call replaces the singleton with a fresh instance, dropping any listener, login
            // state and pending review listener.
            Instance = VivoConnectService()
        }
    }
}
