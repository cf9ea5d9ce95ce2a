/*
 * Sets up the core module at startup: shared utilities first, then analytics and crash reporting,
 * and it lists the runtime permissions the module asks for. Both SDKs get the same channel, read
 * once from manifest metadata, and the same channel rewrite.
 */
package com.dravetix.code

import android.Manifest
import android.content.Context

import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.dravetix.code.base.ModuleInit
import com.dravetix.code.utils.PublicUtils
import com.dravetix.code.utils.UtilInitial

class XbqCoreModuleInit: ModuleInit {

    override fun onCreate(context: Context?) {
        UtilInitial.init(context)
        // The channel value "360" is reported as "q360" to both analytics and crash reporting; any
        // other value passes through unchanged.
        val channel = PublicUtils.metadata("UMENG_CHANNEL")
        UMConfigure.init(context, PublicUtils.metadata("UMENG_APPKEY"), if ("360" == channel) "q360" else channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        val strategy = CrashReport.UserStrategy(context)
        strategy.appChannel = if (channel == "360") "q360" else channel
        // A null context gives a null package name here rather than throwing.
        strategy.appPackageName = context?.packageName
        // The version reported to crash reporting is the fixed string "U1_2", not a value read
        // from the package.
        strategy.appVersion = "U1_2"
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy)
    }


    /**
     * Three permissions: phone state, plus external storage read and write.
     */
    override fun requiredPermissions(): List<String> = arrayListOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
