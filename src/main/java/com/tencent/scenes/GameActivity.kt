/*
 * Runs the launch screen: it shows a logo from assets over a fullscreen loading layout, starts the
 * ACCA layer, and waits for three completion signals before it opens com.android.boot.MainActivity
 * and finishes itself. The signals are the OBB check callback, the SplashAdHide message, and the
 * ACCA.IAS callback that follows LoadDataComplete; each one calls nextActivity, which counts them
 * in the static loadStae. Data loading begins only after the privacy policy is accepted, through
 * the stored flag, the popup callback or the WaitPrivacyPolicyState message, and isNext lets it
 * start once. A feedback dialog and a URL opener are also provided.
 */
package com.tencent.scenes

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import com.tencent.ACCA
import com.tencent.interfaces.ICommonNotice
import com.tencent.message.MessageDispatcher
import com.tencent.utils.LogUtil
import com.tencent.utils.Tools
import java.io.InputStream

class GameActivity : ComponentActivity() {

    /**
     * Main-thread handler used by showLong, so toasts can be requested from any thread.
     */
    var HANDLER = Handler(Looper.getMainLooper())
    private var dialog: Dialog? = null

    companion object {
        /**
         * Static, so the count of completed launch signals survives across instances; nextActivity
         * resets it to 0 when it reaches 3.
         */
        @JvmField
        var loadStae: Int = 0
        /**
         * Static flag set on the first onCreate; later launches use it to detect that the app has
         * already started in this process.
         */
        @JvmField
        var isInit = false
    }
    var isNext: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the task already has another root and the app has initialised before, a launcher
        // tap (MAIN action with the LAUNCHER category) would stack a second loading screen, so
        // this instance finishes at once.
        if (!isTaskRoot && isInit) {
            if (intent != null) {
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
                    finish()
                    return
                }
            }
        }
        isInit = true

        var bitmap: Bitmap? = null
        // A missing or unreadable logo is ignored, and the layout keeps its own image.
        try {
            val s: InputStream = getAssets().open("loading_logo.png")
            bitmap = BitmapFactory.decodeStream(s)
            s.close()
        } catch (e: Exception) {

        }
        setContentView(GetResourcesID("gameloading", "layout"))
        // Resource IDs are looked up by name at runtime; getIdentifier returns 0 when no resource
        // matches the name.
        val loadingView: ImageView = findViewById(GetResourcesID("loading_view", "id"))
        if (bitmap != null) {
            loadingView.setImageBitmap(bitmap)
        }
        Fullscreen()
        ACCA.Create(this)
        // First of the three signals that nextActivity counts.
        ACCA.CheckObb {
            nextActivity()
        }
        // Second signal; the listener removes itself first, so repeated SplashAdHide messages
        // count only once.
        MessageDispatcher.getInstance().AddListener("SplashAdHide") {
            LogUtil.Log("close Splash1")
            MessageDispatcher.getInstance().RemoveListener("SplashAdHide")
            nextActivity()
        }
        // Runs last, so the listeners above are registered before data loading can start.
        CheckPrivacyPolicyState()
    }



    protected fun GetResourcesID(resourcesId: String?, typeName: String?): Int {
        return getResources().getIdentifier(resourcesId, typeName, getPackageName())
    }

    fun CheckPrivacyPolicyState() {
        // The accepted flag is kept in the appDatabase preferences; when it is true, the popup is
        // skipped.
        if (getSharedPreferences("appDatabase", Context.MODE_PRIVATE).getBoolean("PrivacyPolicyState", false)) {
            WaitNextActivity()
        } else {
            // Either the popup callback or the WaitPrivacyPolicyState message can continue the
            // flow; WaitNextActivity ignores whichever arrives second.
            ACCA.ShowPopup("PrivacyPolicy", ICommonNotice{
                ACCA.Log("EndPrivacyPolicyState")
                WaitNextActivity()
            })
            MessageDispatcher.getInstance().AddListener("WaitPrivacyPolicyState") {
                ACCA.HidePopup("")
                WaitNextActivity()
            }
            ACCA.Log("StartPrivacyPolicyState")
        }
    }

    /**
     * Guarded by isNext, so ACCAIAS runs at most once per activity instance even when several
     * privacy paths fire.
     */
    private fun WaitNextActivity() {
        if (isNext) {
            return
        }
        isNext = true
        ACCAIAS()

    }

    fun OnClickUrl(url: String) {
        runOnUiThread {
            val intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            startActivity(intent)
        }
    }

    fun OnClickopinion() {
        runOnUiThread{
            showTellUsUI()
        }
    }

    fun ACCAIAS() {
        // Registers the LoadDataComplete listener before ParseData, so it is in place when that
        // message is dispatched; the IAS callback then supplies the third signal.
        MessageDispatcher.getInstance().AddListener("LoadDataComplete") {
            ACCA.IAS {
                        nextActivity()
            }
        }
        ACCA.ParseData(  )

    }

    private fun nextActivity() {
        // Counts signals: the first and second calls only log and return; the third makes loadStae
        // 3, resets it to 0, removes the listeners and opens the main screen.
        loadStae += 1
        LogUtil.Log("nextActivity:" + loadStae)
        if (loadStae < 3) {
            return
        }
        loadStae = 0
        MessageDispatcher.getInstance().RemoveListener("SplashAdHide")
        MessageDispatcher.getInstance().RemoveListener("WaitPrivacyPolicyState")
        MessageDispatcher.getInstance().RemoveListener("LoadDataComplete")
        ACCA.Log("EndPrivacyPolicyState")
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The target activity is named by a string, so it is resolved only when the intent is
        // started.
        intent.setClassName(this, "com.android.boot.MainActivity")
        LogUtil.LogError("nextActivity")
        startActivity(intent)
        OnQuit()
    }
    private fun OnQuit() {
        finish()
    }

    /**
     * Returns false without calling super, so this activity does not dispatch key events further,
     * the back key included.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return false

    }

    // 显示意见反馈弹窗
    fun showTellUsUI() {
        // Closes any dialog that is still showing before a new one replaces the reference.
        if (dialog != null) {
            if (this.dialog!!.isShowing) {
                try {
                    dialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        dialog = CreateDialogContainer(LayoutInflater.from(this).inflate(
                GetResourcesID("dialog_report", "layout"), null))
        val width = Tools.getScreenWidth(this)
        val height = Tools.getScreenHeight(this)
        val window: Window = dialog!!.window!!
        val wl: WindowManager.LayoutParams = window.attributes
        // Derives a square size from the smaller screen side minus 90: for a 1920 by 1080 screen,
        // width_content is 990 and height_content is 1830, so both become 990.
        var width_content = height - 90
        var height_content = width - 90
        if (width_content > height_content) {
            width_content = height_content
        }
        height_content = width_content
        wl.width = width_content
        wl.height = height_content
        val textViewValue = dialog!!.findViewById<View>(GetResourcesID("ui_tellus_content", "id")) as EditText
        val no = dialog!!.findViewById<View>(GetResourcesID("ui_tellus_no", "id")) as TextView
        no.setOnClickListener { dismissUI() }
        val yes = dialog!!.findViewById<View>(GetResourcesID("ui_tellus_ok", "id")) as TextView
        yes.setOnClickListener { sendMsg(textViewValue.text.toString()) }
        try {
            dialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun dismissUI() {
        if (dialog != null && dialog!!.isShowing) {
            try {
                dialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    protected fun sendMsg(str: String) {
        // Empty text, or text longer than 500 characters, shows a blank toast and leaves the
        // dialog open; otherwise a success toast appears and the dialog closes. The text is not
        // passed on anywhere here.
        if (TextUtils.isEmpty(str)) {
            this.showLong("")
        } else {
            if (str.length > 500) {
                this.showLong("")
                return
            }

            this.showLong("反馈成功")
            dismissUI()
        }

    }

    fun showLong(charSequence: CharSequence) {
        this.HANDLER.post {
            val toast = Toast.makeText(this@GameActivity, null as CharSequence?, Toast.LENGTH_LONG)
            toast.setText(charSequence)
            toast.show()
        }

    }

    fun CreateDialogContainer(_view: View?): Dialog {
        val _dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        // Not cancelable, so back presses and outside taps don't close it; dismissUI does.
        _dialog.setCancelable(false)
        _dialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        // It must be requested before setContentView, or Android throws.
        _dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _dialog.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Throws if no view is passed, because _view is forced to be non-null.
        _dialog.setContentView(_view!!)
        _dialog.getWindow()!!.setDimAmount(0.45f)
        return _dialog
    }

    fun Fullscreen() {
        val win: Window = getWindow()
        // On Android 9 and later, content may extend into the display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val wlp: WindowManager.LayoutParams = win.getAttributes()
            wlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            win.setAttributes(wlp)
        }
        val decorView: View = win.getDecorView()
        // Immersive sticky mode hides the status and navigation bars; a swipe shows them briefly,
        // and then they hide again.
        win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or  //此处是为了隐藏底部虚拟导航按钮
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN)
        win.setStatusBarColor(Color.TRANSPARENT)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

}
