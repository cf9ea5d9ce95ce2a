/*
 * Fills VideoCutActivity's videoPath and title from the launching intent's "filePath" and "title"
 * string extras. A field stays unset when its extra is absent.
 */
package com.dravetix.screencapturecore.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `VideoCutActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives anything other than a VideoCutActivity.
        val substitute = target as VideoCutActivity
        substitute.intent.getStringExtra("filePath")?.let { substitute.videoPath = it }
        substitute.intent.getStringExtra("title")?.let { substitute.title = it }
    }
}
