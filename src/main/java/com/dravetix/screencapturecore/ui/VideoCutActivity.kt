/*
 * Runs the video cutting screen: it plays one video file and lets the user pick a span on a range
 * seekbar whose fixed 0 to 7,200,000 scale is mapped onto the real duration. The cut button passes
 * that span to the view model. initView builds the player and reads metadata before setting up the
 * seekbar, because the seekbar labels need the duration. Each successful cut replaces
 * currentVideoPath and repeats the metadata, seekbar and player setup on the new file. Saving
 * returns that path only if at least one cut succeeded.
 */
package com.dravetix.screencapturecore.ui

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.utils.FormatUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScActivityVideoCutBinding
import java.io.File

@Route(path = ScNavigations.ACT_VIDEO_CUT)
class VideoCutActivity : BaseActivity<ScActivityVideoCutBinding, VideoEditViewModel>() {

    /**
     * Set by the ARouter injector from the "filePath" extra; the extra must be present, because
     * initView reads this and an unset lateinit throws.
     */
    lateinit var videoPath: String
    lateinit var title: String

    /**
     * Created in initPlayer during initView and released in onDestroy; the seekbar listeners also
     * seek it.
     */
    lateinit var player: ExoPlayer
    val SEEKBAR_MAX_VALUE = 2 * 60 * 60 * 1000f // 最大拖拽条长度

    override fun getLayoutId(): Int = R.layout.sc_activity_video_cut

    /**
     * Path of the file now shown; it starts as videoPath and moves to each cut result, so cuts
     * apply to the previous output.
     */
    var currentVideoPath: String = ""
    var videoDataSource = ConcatenatingMediaSource()
    /**
     * Length in milliseconds from the file's metadata; every seekbar-to-time conversion multiplies
     * by this and divides by the seekbar scale.
     */
    var duration = 0L
    var hasAudio = false
    /**
     * Raw seekbar start value from the last final-value callback, used there to tell whether the
     * start or the end thumb moved.
     */
    var lastMinValue = 0L


    override fun initView() {
        viewBinding.titleLayout.tvTitleCenter.text = "裁剪视频"
        viewBinding.titleLayout.llRight.visibility = View.VISIBLE
        viewBinding.titleLayout.tvRight.text = "保存"
        viewBinding.titleLayout.tvRight.visibility = View.VISIBLE
        viewBinding.titleLayout.llReturn.setOnClickListener {
            onBackPressed()
        }
        viewBinding.titleLayout.llRight.setOnClickListener {
            saveVideo()
        }

        // Must come before initPlayer and retrieveVideoMetadata, which both open currentVideoPath.
        currentVideoPath = videoPath

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.back_arrow)
            it.title = "视频剪切"
        }

        initPlayer()
        retrieveVideoMetadata()
        initSeekbar()
        initButtonEvent()


    }

    /**
     * 保存视频
     */
    private fun saveVideo() {
        // Comparing paths tells whether any cut succeeded: if the path is unchanged the screen
        // cancels with no data, otherwise it returns the newest cut file under "filePath".
        if (currentVideoPath == videoPath) {
            setResult(RESULT_CANCELED)
            finish()
        } else {
            val intent = Intent().apply {
                putExtra("filePath", currentVideoPath)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initButtonEvent() {
        viewBinding.btnCut.setOnClickListener {
            // Converts seekbar units to whole seconds, truncating; with duration 60,000 ms and the
            // start thumb at 3,600,000, this gives 3,600,000 × 60,000 / 7,200,000 / 1000 = 30.
            val start = viewBinding.rangeSeekbar.selectedMinValue.toLong() * duration / SEEKBAR_MAX_VALUE.toLong() / 1000
            val end = viewBinding.rangeSeekbar.selectedMaxValue.toLong() * duration / SEEKBAR_MAX_VALUE.toLong() / 1000
            viewModel.cutVideo(this, currentVideoPath, start.toInt(), end.toInt())
        }
    }

    private fun initSeekbar() {
        viewBinding.apply {
            // Resets both thumbs to the full range, so after a cut the selection covers the whole
            // new file.
            rangeSeekbar.setMinValue(0f)
            rangeSeekbar.setMaxValue(SEEKBAR_MAX_VALUE)
            rangeSeekbar.setMinStartValue(0f)
            rangeSeekbar.setMaxStartValue(SEEKBAR_MAX_VALUE)
            rangeSeekbar.setSteps(1f)
            rangeSeekbar.apply()

            tvMinValue.text = "00:00"
            // Reads duration, so retrieveVideoMetadata has to run before this.
            tvMaxValue.text = FormatUtils.formatDuration(duration)

            // The listeners read duration from the activity on each call, so they follow the new
            // length after a cut.
            rangeSeekbar.setOnRangeSeekbarChangeListener(
                InitSeekbarValueChangeListener(
                    this,
                    this@VideoCutActivity
                )
            )

            rangeSeekbar.setOnRangeSeekbarFinalValueListener(
                InitSeekbarFinalValueListener(
                    this,
                    this@VideoCutActivity
                )
            )
        }
    }

    private fun retrieveVideoMetadata() {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(currentVideoPath)
        // True only when the metadata value is exactly "yes".
        hasAudio =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == "yes"
        // Throws if the file has no duration metadata or if that value is not numeric.
        duration =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                .toLong()
        mediaMetadataRetriever.release()
    }

    private fun initPlayer() {
        player = ExoPlayerFactory.newSimpleInstance(this, DefaultRenderersFactory(this), DefaultTrackSelector(),
            DefaultLoadControl()
        )

        viewBinding.playerView.player = player
        // The video loads paused at the start.
        player.playWhenReady = false
        player.seekTo(0)
        val file = File(currentVideoPath)
        val uri = Uri.fromFile(file)
        val mediaSource = buildMediaSource(uri)
        // Prepare the player with the source.
        player.prepare(mediaSource, true, false)
    }

    fun buildMediaSource(uri: Uri): MediaSource {
        return ProgressiveMediaSource.Factory(
            FileDataSourceFactory()
        ).createMediaSource(uri)
    }

    override fun initObservers() {
        // Null values are ignored. On success the cut file becomes current, and metadata, seekbar
        // and player are rebuilt for it in that order; otherwise the error message is shown.
        viewModel.cutVideoLiveData.observe(this, {
            if (it == null) {
                return@observe
            }
            if (it.success()) {
                showToast("剪切成功")
                currentVideoPath = it.data
                retrieveVideoMetadata()
                initSeekbar()
                val file = File(currentVideoPath)
                val uri = Uri.fromFile(file)
                val mediaSource = buildMediaSource(uri)
                // Both reset flags are true here, clearing the old file's position and state,
                // whereas initPlayer resets only the position.
                player.prepare(mediaSource, true, true)

            } else {
                showToast(it.message)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_video_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home item cancels whether or not a cut happened; menu_save follows the same rule as
     * saveVideo.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(RESULT_CANCELED)
                finish()
            }
            R.id.menu_save -> {
                if (currentVideoPath == videoPath) {
                    setResult(RESULT_CANCELED)
                    finish()
                } else {
                    val intent = Intent().apply {
                        putExtra("filePath", currentVideoPath)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // The player is stopped and released before super.onDestroy.
        player.stop()
        player.release()
        super.onDestroy()
    }
}
