package com.dravetix.screencapturecore.ui

import androidx.lifecycle.MutableLiveData
import com.dravetix.screencapturecore.utils.ZiMu

class VideoAddCaptionViewModel : VideoEditViewModel() {
    /**
     * Each update replaces the whole caption list, so observers always receive a full list.
     */
    val captionsLiveData = MutableLiveData<List<ZiMu>>()
}
