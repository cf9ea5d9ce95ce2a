package com.dravetix.screencapturecore

import androidx.annotation.DrawableRes

/** One tool in the editor's menu row. */
data class EditVideoMenuInfo(@DrawableRes val drawable: Int, val name: String)
