/*
 * ARouter injector that copies the "filePath" and "title" string extras from the launching intent
 * into a VideoToGifActivity.
 */
package com.dravetix.screencapturecore.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoToGifActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        val substitute = target as VideoToGifActivity
        // A missing extra leaves the property uninitialized
        substitute.intent.getStringExtra("filePath")?.let { substitute.videoPath = it }
        substitute.intent.getStringExtra("title")?.let { substitute.title = it }
    }
}
