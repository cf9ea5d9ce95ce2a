package com.dravetix.screencapturecore.ui.viewholder

import com.dravetix.code.utils.VideoInfo

/** Thumbnail of a local video row. */
class GenerateLocalVideoThumbTask : GenerateVideoThumbTask<VideoInfo>({ it.filePath })
