package com.dravetix.screencapturecore.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills this activity's lateinit fields from its launching intent: videoPath from the "videoPath"
 * extra and title from the "title" extra.
 */
class `VideoEditActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A null target, or a target of any other class, fails this cast.
    val substitute = target as VideoEditActivity
    substitute.intent.getStringExtra("videoPath")?.let { substitute.videoPath = it }
    substitute.intent.getStringExtra("title")?.let { substitute.title = it }
  }
}
