/*
 * Previews a video, lets the user pick a playback rate and asks the view model to change the
 * video's speed. It then hands the resulting path back to the caller. initView copies videoPath
 * into the view model before it builds the player and reads metadata, because both of those read
 * currentVideoPath. Each successful speed change replaces currentVideoPath, reads the metadata
 * again and reloads the player. Saving returns RESULT_OK with a "filePath" extra only when
 * viewModel.hasChanged() is true, and RESULT_CANCELED otherwise.
 */
package com.dravetix.screencapturecore.ui

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Observer

import com.afollestad.mnmlscreenrecord.common.view.onDebouncedClick
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.net.DataResponse
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScActivityVideoChangeSpeedBinding

import java.io.File

@Route(path = ScNavigations.ACT_VIDEO_CHANGE_SPEED)
class VideoChangeSpeedActivity : BaseActivity<ScActivityVideoChangeSpeedBinding, VideoEditViewModel>() {

    /**
     * Built in initPlayer and released in onDestroy. The same instance is prepared again for each
     * new result.
     */
    lateinit var player: ExoPlayer

    /**
     * Set from the "filePath" extra by the injector. If the extra is missing it stays
     * uninitialized, and the read in initView throws UninitializedPropertyAccessException.
     */
    lateinit var videoPath: String

    var hasAudio = false
    /**
     * Length in milliseconds from METADATA_KEY_DURATION, refreshed with hasAudio each time the
     * metadata is read.
     */
    var duration: Long = 0

    lateinit var title: String

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_video_change_speed
    }

    override fun initView() {
        viewBinding.titleLayout.tvTitleCenter.text = "视频变速"
        viewBinding.titleLayout.llRight.visibility = View.VISIBLE
        viewBinding.titleLayout.tvRight.text = "保存"
        viewBinding.titleLayout.tvRight.visibility = View.VISIBLE
        viewBinding.titleLayout.llReturn.setOnClickListener { onBackPressed() }
        viewBinding.titleLayout.llRight.setOnClickListener { saveVideo() }
        // Both paths start at the input file. currentVideoPath must hold a value before initPlayer
        // and retrieveVideoMetadata run.
        viewModel.originalVideoPath = videoPath
        viewModel.currentVideoPath.value = videoPath
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow)
            actionBar.title = "视频变速"
        }

        initPlayer()

        retrieveVideoMetadata()

        initButtonEvent()
    }

    /**
     * Same outcome as the save menu item: RESULT_OK and the current path if anything changed,
     * otherwise RESULT_CANCELED.
     */
    private fun saveVideo() {
        if (viewModel.hasChanged()) { // have changed
            val result = Intent()
            result.putExtra("filePath", viewModel.currentVideoPath.value)
            setResult(Activity.RESULT_OK, result)
            finish()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun initButtonEvent() {
        viewBinding.btnGenerate.onDebouncedClick {
            // NO_ID means no rate button is checked.
            if (viewBinding.radioGroupRate.checkedRadioButtonId == View.NO_ID) {
                showToast("请选择速率")
            } else {
                // Example: a checked rb_rate3 gives 1.5f, which is passed to changeSpeed. A
                // checked id outside the four cases leaves 1.0f, and then nothing is requested.
                var rate = 1.0f
                when (viewBinding.radioGroupRate.checkedRadioButtonId) {
                    R.id.rb_rate1 -> rate = 0.5f
                    R.id.rb_rate2 -> rate = 0.75f
                    R.id.rb_rate3 -> rate = 1.5f
                    R.id.rb_rate4 -> rate = 2.0f
                }
                if (rate != 1.0f) {
                    viewModel.changeSpeed(this, rate)
                }
            }
        }
    }

    /**
     * Runs on the current path at start and again after each speed change. The finally block
     * releases the retriever even when setDataSource throws, and the exception still propagates.
     */
    private fun retrieveVideoMetadata() {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(viewModel.currentVideoPath.value)
            // The key reports "yes" when the file has an audio track; any other value, including
            // null, gives false.
            hasAudio = mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO
            ) == "yes"
            // A file with no duration entry makes the !! throw a NullPointerException.
            duration = mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )!!.toLong()
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    private fun initPlayer() {
        player = ExoPlayerFactory.newSimpleInstance(
            this,
            DefaultRenderersFactory(this),
            DefaultTrackSelector(),
            DefaultLoadControl())
        viewBinding.playerView.player = player
        // The player starts paused at position 0, so nothing plays until the user presses play.
        player.playWhenReady = false
        player.seekTo(0)

        val uri = Uri.fromFile(File(viewModel.currentVideoPath.value!!))
        val mediaSource = buildMediaSource(uri)
        // In prepare(source, resetPosition, resetState), resetPosition true starts from the
        // beginning. The reload after a speed change passes resetState true, which drops the old
        // media's timeline and tracks.
        player.prepare(mediaSource, true, false)
    }

    /**
     * FileDataSourceFactory reads local files only, so the uri must be a file uri, as Uri.fromFile
     * builds.
     */
    fun buildMediaSource(uri: Uri): MediaSource = ProgressiveMediaSource.Factory(FileDataSourceFactory()).createMediaSource(uri)

    override fun initObservers() {
        // On success the new path is stored before metadata and the player are refreshed, because
        // both read currentVideoPath. On failure only the message is shown and the previous video
        // stays loaded.
        viewModel.changeSpeedLiveData.observe(this, Observer<DataResponse<String>> {
            if (it != null) {
                if (it.success()) {
                    showToast("变速成功")
                    viewModel.currentVideoPath.value = it.data
                    retrieveVideoMetadata()
                    val uri = Uri.fromFile(File(viewModel.currentVideoPath.value!!))
                    val mediaSource = buildMediaSource(uri)
                    player.prepare(mediaSource, true, true)
                } else {
                    showToast(it.message)
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_video_edit,menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both home and save finish the activity; the method still returns super's result afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            R.id.menu_save -> {
                if (viewModel.hasChanged()) {
                    val result = Intent()
                    result.putExtra("filePath", viewModel.currentVideoPath.value)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                } else { // not modified
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // The player exists here because initView always calls initPlayer; releasing it frees its
        // decoders.
        player.stop()
        player.release()
        super.onDestroy()
    }

}
