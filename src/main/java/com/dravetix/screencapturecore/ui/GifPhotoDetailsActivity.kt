/*
 * Provides the screen for the ACT_GIF_PHOTO_DETAILS route, using the activity_gif_photo_details
 * layout. Its path field is filled from the "path" intent extra by the matching injector.
 */
package com.dravetix.screencapturecore.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.base.EmptyViewModel
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ActivityGifPhotoDetailsBinding

@Route(path = ScNavigations.ACT_GIF_PHOTO_DETAILS)
class GifPhotoDetailsActivity : BaseActivity<ActivityGifPhotoDetailsBinding, EmptyViewModel>() {

    /**
     * Because this is lateinit, reading it before injection, or when no "path" extra was sent,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var path: String

    override fun initObservers() {
    }

    override fun initView() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gif_photo_details
    }
}
