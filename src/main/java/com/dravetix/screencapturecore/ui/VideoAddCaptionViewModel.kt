/*
 * Keeps the mutable subtitle list and publishes a snapshot of it to captionsLiveData after each
 * add or remove.
 */
package com.dravetix.screencapturecore.ui

import androidx.lifecycle.MutableLiveData
import com.dravetix.screencapturecore.utils.ZiMu

class VideoAddCaptionViewModel : VideoEditViewModel() {
    val captionsLiveData = MutableLiveData<List<ZiMu>>()

    val subtitles = mutableListOf<ZiMu>()

    fun addZimu(z: ZiMu) {
        subtitles.add(z)
        // toList hands observers a copy, so later changes to subtitles do not alter a list they
        // already received.
        captionsLiveData.value = subtitles.toList()
    }

    fun removeZimu(z: ZiMu) {
        // remove drops only the first equal entry. If no entry matches, the unchanged list is
        // still published again.
        subtitles.remove(z)
        captionsLiveData.value = subtitles.toList()
    }
}
