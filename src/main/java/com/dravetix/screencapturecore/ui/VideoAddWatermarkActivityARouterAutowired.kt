package com.dravetix.screencapturecore.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `VideoAddWatermarkActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VideoAddWatermarkActivity
    // The field videoPath is filled from the extra named "filePath", not "videoPath".
    substitute.getIntent().getStringExtra("filePath")?.let { substitute.videoPath = it }
    substitute.getIntent().getStringExtra("title")?.let { substitute.title = it }
  }
}
