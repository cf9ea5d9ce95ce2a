/*
 * Holds a single fixed flag, set to false, for the privacy popup.
 */
package com.dravetix.code

object XbqCoreModuleConfig {
    // 确认是否显示隐私弹出窗口
    val showPrivacy = false
}
