/*
 * Plays one local video file with ExoPlayer. The player is built once in initView from the intent
 * extras, paused in onStop and released in onDestroy. A missing or non-file path shows a toast and
 * finishes before any player exists, so player stays null and both lifecycle methods skip it
 * through their safe calls. The width and height extras decide the screen orientation.
 */
package com.dravetix.screencapturecore.ui

import android.content.pm.ActivityInfo
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.base.EmptyViewModel
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScActivityPlayVideoBinding
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import java.io.File

/**
 * Plays the file in the extra "videoPath" (extras as ScNavigations.goActPlayVideo puts them).
 */
@Route(path = ScNavigations.ACT_PLAY_VIDEO)
class PlayVideoActivity : BaseActivity<ScActivityPlayVideoBinding, EmptyViewModel>() {

    /**
     * Null until initView builds it, and again after onDestroy releases it.
     */
    private var player: ExoPlayer? = null

    override fun getLayoutId(): Int = R.layout.sc_activity_play_video

    override fun initObservers() {
    }

    override fun initView() {
        val file = intent.getStringExtra("videoPath")?.let { File(it) }
        if (file == null || !file.isFile) {
            showToast("视频文件不存在")
            finish()
            return
        }
        // Falls back to the file name. For example, "/sdcard/clip.mp4" with no title extra gives
        // "clip.mp4".
        title = intent.getStringExtra("title") ?: file.name
        // A landscape video is shown in landscape.
        if (intent.getIntExtra("width", 0) > intent.getIntExtra("height", 0)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        player = ExoPlayerFactory.newSimpleInstance(this, DefaultRenderersFactory(this),
            DefaultTrackSelector(), DefaultLoadControl()).also {
            viewBinding.playerView.player = it
            it.setMediaSource(ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this, "app"))
                .createMediaSource(Uri.fromFile(file)))
            // playWhenReady is set before prepare, so playback starts as soon as the source is
            // ready.
            it.playWhenReady = true
            it.prepare()
        }
    }

    override fun onStop() {
        player?.pause()
        super.onStop()
    }

    override fun onDestroy() {
        player?.release()
        // Cleared so nothing later can reach a released player.
        player = null
        super.onDestroy()
    }
}
