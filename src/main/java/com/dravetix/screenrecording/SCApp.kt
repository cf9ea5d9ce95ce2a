/*
 * Application entry point that sets up global libraries and feature modules before any activity
 * runs. onCreate stores the instance first, so code run during setup can reach it statically, then
 * initialises routing, the module list and the ad settings in that order. The companion object
 * holds state for the whole process, including the in-memory login flag read by the launch
 * activities; it resets to false whenever the process restarts.
 */
package com.dravetix.screenrecording

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.backends.pipeline.Fresco
import com.yingyongduoduo.ad.ADControl
import com.yingyongduoduo.ad.config.AppConfig
import com.dravetix.code.XbqCoreModuleInit
import com.dravetix.code.base.ModuleInit
import com.dravetix.code.utils.FileUtils
import com.dravetix.code.utils.PublicUtils
import com.dravetix.screencapturecore.ScreenCaptureModuleInit

class SCApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        ARouter.init(instance)
        initModules()
        initAd()
    }

    fun initAd() {
        // Every step shares one try block, so an exception skips all later assignments, including
        // Fresco initialisation, while app start continues.
        try {
            AppConfig.versioncode = "" + PublicUtils.getAppVersionCode()
            
            AppConfig.APPKEY = PublicUtils.metadata("UMENG_APPKEY")
            AppConfig.Channel = PublicUtils.metadata("UMENG_CHANNEL")

            AppConfig.GZHPath = FileUtils.getSDCard().toString() + "/tv1/gps_test/gzh/"
            ADControl.ISGiveHaoping = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getBoolean("ISGiveHaoping", false)

            Fresco.initialize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun initModules() {
        // Modules are appended to the shared list and started in list order, core module first.
        modules.add(XbqCoreModuleInit())
        modules.add(ScreenCaptureModuleInit())
        for (init in modules) {
            init.onCreate(this)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Dex超出方法个数限制后，使用multidex
        MultiDex.install(this)
    }

    companion object {
        lateinit var instance: SCApp
        var isLogin: Boolean = false
        var modules = mutableListOf<ModuleInit>()
    }

}
