/*
 * Runs the startup gate between launch and the main screen: permission alert, ad config, optional
 * splash ad, first-run protocol, server configs, then login. Permissions are requested in onStart;
 * on success the ad config loads on a network thread and returns to the UI thread. The splash ad's
 * end or failure, or no ad, leads to protocol(), which may show the agreement dialog.
 * startAfterPermissionGranted then either finishes at once or fetches configs, whose observer
 * chooses auto-login, stored credentials or the login screen. Every successful path ends in
 * doAfterLoginSuccess.
 */
package com.dravetix.screenrecording

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window

import androidx.lifecycle.Observer

import com.yingyongduoduo.ad.interfaceimpl.KPAdListener
import com.dravetix.code.base.AppExecutors
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.dialog.ProtocolDialog
import com.dravetix.code.net.DataResponse
import com.dravetix.code.net.common.vo.LoginVO
import com.dravetix.code.ui.LoginViewModel
import com.dravetix.code.utils.CacheUtils
import com.dravetix.code.utils.CommonNavigations
import com.dravetix.code.utils.DialogUtils
import com.dravetix.code.utils.PermissionRequest
import com.dravetix.code.utils.PublicUtils
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.utils.PrefUtils
import com.dravetix.screenrecording.databinding.ActivityStartBinding
import com.yingyongduoduo.ad.config.AppConfig

class RequestPermissionsActivity : BaseActivity<ActivityStartBinding, LoginViewModel>() {

    /**
     * Request code for the login screen, matched in onActivityResult.
     */
    internal val REQUEST_CODE_LOGIN = 100
    private var protocolDialog: ProtocolDialog? = null
    /**
     * Format for the splash-ad skip label; %d receives whole seconds from onAdTick.
     */
    private val SKIP_TEXT = "点击跳过 %d"
    /**
     * Read once per creation, so the protocol dialog decision uses the stored flag as it was at
     * launch even after doAfterLoginSuccess clears it.
     */
    private var isFirstUser: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content view is set, hence before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        isFirstUser = PrefUtils.getBoolean("IS_FIRST_USER", true)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun initView() {
        viewBinding.tvAppName.text = PublicUtils.getAppName()
        viewBinding.ivAppIcon.setImageResource(applicationInfo.icon)
    }

    override fun initObservers() {

        viewModel.configsLiveData.observe(this, Observer { dataResponse ->
            if (dataResponse.success()) {
                if (CacheUtils.isAutoLogin()) {
                    viewModel.autoLogin()
                } else {
                    val userPassword = CacheUtils.getUserPassword()
                    // Stored credentials are replayed only when the record is not marked as a
                    // system auto-login; otherwise the user must log in by hand.
                    if (userPassword != null && !userPassword.isSystemAutoLogin) {
                        viewModel.login(userPassword.userName, userPassword.password)
                    } else {
                        CommonNavigations.goActLoginForResult(this, REQUEST_CODE_LOGIN)
                    }
                }
            } else {
                // A failed config fetch blocks startup: retry calls getConfigs again, and the
                // other button closes the activity.
                DialogUtils.showConfirm(this, "提示", "无法连接连接服务器，请重试", "重試", DialogInterface.OnClickListener { di, i ->
                    di.dismiss()
                    viewModel.getConfigs()
                }, "退出APP", DialogInterface.OnClickListener { di, i ->
                    di.dismiss()
                    finish()
                })
            }
        })

        viewModel.loginLiveData.observe(this, Observer<DataResponse<LoginVO>> { dataResponse ->
            if (dataResponse.success()) {
                doAfterLoginSuccess()
            } else {
                // A failed login leaves the user on this screen with the server message; nothing
                // retries.
                showToast(dataResponse.message)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, so this alert and the flow after it
        // can start more than once.
        val permissionList = arrayListOf("android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE")
        PermissionRequest(this, permissionList , "App必要权限说明",
            "手机存储：用于存储文件和缓存\n" +
                    "电话权限：用于生成用户唯一识别码")
            .setCancelText("退出APP")
            .setSuccessCallback(object : PermissionRequest.PermissionCallback {
                override fun action() {
                    initAdData()
                }
            })
            .setCancelCallback(object : PermissionRequest.PermissionCallback {
                override fun action() {
                    finish()
                }
            })
            .requestPermissionAfterAlert()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the login screen continues; a cancelled login leaves the
        // activity open.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            doAfterLoginSuccess()
        }
    }

    internal fun startAfterPermissionGranted() {
        // An already logged-in process skips the config fetch and login entirely.
        if (SCApp.isLogin) {
            doAfterLoginSuccess()
        } else {
            viewModel.getConfigs()
        }
    }

    internal fun doAfterLoginSuccess() {
        // Clearing the flag means later launches skip the protocol dialog.
        PrefUtils.setBoolean("IS_FIRST_USER", false)
        SCApp.isLogin = true
        ScNavigations.goActMain()
        finish()
    }
    private fun initAdData() {
        val loadAdConfig = Runnable {
            // Both config loads run on the network executor, not the UI thread; only the follow-up
            // step is posted back.
            AppConfig.Init(this)
            AppConfig.InitLocal(this)
            runOnUiThread {
                // A flow queued again by onStart stops here once the activity has moved on.
                if (isFinishing) return@runOnUiThread
                if (AppConfig.isShowKP()) {
                    adControl.ShowKp(this, viewBinding.adsRl, viewBinding.skipView, listener)
                } else {
                    protocol()
                }

            }
        }
        AppExecutors.runNetworkIO(loadAdConfig)
    }

    var listener: KPAdListener = object : KPAdListener {
        override fun onAdDismissed() {
            Log.i("RSplashActivity", "onAdDismissed")
            protocol()
        }

        override fun onAdFailed(message: String) {
            Log.i("RSplashActivity", message)
            // Hides the ad container before moving on, so a blank ad area does not remain on
            // screen.
            viewBinding.adsRl.visibility = View.INVISIBLE
            protocol()
        }

        override fun onAdPresent() {
            Log.i("RSplashActivity", "onAdPresent")
            if (viewBinding.skipView != null) {
                viewBinding.skipView.visibility = View.VISIBLE
            }
        }

        override fun onAdClick() {
            Log.i("RSplashActivity", "onAdClick")
        }

        override fun onAdTick(millisUntilFinished: Long) {
            // Rounds to the nearest second, so 2600 ms shows 3 and 400 ms shows 0.
            viewBinding.skipView.text =
                String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f))
        }
    }
    internal fun protocol() {
        if (isFirstUser) {
            // Closes any dialog left from an earlier pass before its reference is replaced, so two
            // dialogs never stack.
            protocolDialog?.dismiss()
            protocolDialog = ProtocolDialog(this, 2)
            protocolDialog!!.setListener(object : ProtocolDialog.OnClickListener {
                override fun onConfirm() {
                    startAfterPermissionGranted()
                }

                override fun onReject() {
                    finish()
                }
            }).show()
        } else {
            startAfterPermissionGranted()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the window it was attached to.
        if (protocolDialog != null) {
            protocolDialog!!.dismiss()
        }
    }

}
