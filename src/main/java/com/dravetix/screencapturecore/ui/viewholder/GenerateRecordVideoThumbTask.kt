package com.dravetix.screencapturecore.ui.viewholder

import com.dravetix.screencapturecore.database.ScreenRecordBean

/** Thumbnail of a recording row. */
class GenerateRecordVideoThumbTask : GenerateVideoThumbTask<ScreenRecordBean>({ it.filePath })
