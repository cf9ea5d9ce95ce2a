/*
 * Copies route arguments into GifPhotoDetailsActivity: inject casts its argument to that activity
 * and sets path from the "path" string extra, leaving path untouched when the extra is absent.
 */
package com.dravetix.screencapturecore.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<target class>$$ARouter$$Autowired".
open class `GifPhotoDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(param: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException if param is any other object.
    val target = param as GifPhotoDetailsActivity
    target.intent.getStringExtra("path")?.let { target.path = it }
  }
}
