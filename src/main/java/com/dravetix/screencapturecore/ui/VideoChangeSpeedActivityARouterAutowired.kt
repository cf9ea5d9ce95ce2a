/*
 * Copies the "filePath" and "title" string extras from the launching Intent into a
 * VideoChangeSpeedActivity's videoPath and title.
 */
package com.dravetix.screencapturecore.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoChangeSpeedActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Any target that is not a VideoChangeSpeedActivity makes this cast throw
        // ClassCastException.
        val substitute = target as VideoChangeSpeedActivity
        // lateinit properties cannot hold null, so a missing extra leaves them unset
        substitute.intent.getStringExtra("filePath")?.let { substitute.videoPath = it }
        substitute.intent.getStringExtra("title")?.let { substitute.title = it }
    }
}
