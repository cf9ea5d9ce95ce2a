/*
 * Copies the "filePath" and "title" extras from the launch intent into the activity's videoPath
 * and title fields.
 */
package com.dravetix.screencapturecore.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `VideoAddVoiceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VideoAddVoiceActivity
        // A missing extra is skipped, leaving the lateinit field unset, so its first read throws.
        substitute.intent.getStringExtra("filePath")?.let { substitute.videoPath = it }
        substitute.intent.getStringExtra("title")?.let { substitute.title = it }
    }
}
