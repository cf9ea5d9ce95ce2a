/*
 * Fills VideoAddWatermarkActivity's autowired fields from its launch intent: the "filePath" extra
 * goes to videoPath and "title" goes to title.
 */
package com.dravetix.screencapturecore.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoAddWatermarkActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VideoAddWatermarkActivity
    // An absent extra leaves that lateinit field unassigned, so reading it later throws.
    substitute.intent.getStringExtra("filePath")?.let { substitute.videoPath = it }
    substitute.intent.getStringExtra("title")?.let { substitute.title = it }
  }
}
