/*
 * Lets the user pick a time range of a local video with a range seekbar, previews it in ExoPlayer
 * and asks the view model to turn that range into a GIF. initView stores the injected videoPath in
 * the view model, builds the player and reads duration and audio flag from the file's metadata.
 * Only then does it configure the seekbar, whose millisecond conversions divide by duration.
 * Seekbar positions use a fixed 0..SEEKBAR_MAX_VALUE scale that maps proportionally onto the
 * video's length. The GIF result comes back through videoToGifLiveData, where a dialog keeps or
 * deletes the temporary file.
 */
package com.dravetix.screencapturecore.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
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
import com.dravetix.code.utils.FileUtils
import com.dravetix.code.utils.FormatUtils
import com.dravetix.code.utils.PathUtils
import com.dravetix.code.utils.ToastUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScActivityVideoToGifBinding
import com.dravetix.screencapturecore.databinding.ScDlgShowGifBinding
import com.dravetix.screencapturecore.event.NewGifEvent
import java.io.File
import org.greenrobot.eventbus.EventBus

@Route(path = ScNavigations.ACT_VIDEO_TO_GIF)
class VideoToGifActivity : BaseActivity<ScActivityVideoToGifBinding, VideoEditViewModel>() {

    /**
     * Must be set from the "filePath" extra before initView runs, since initView copies it into
     * the view model and every later read goes through the view model with !!.
     */
    lateinit var videoPath: String

    lateinit var title: String

    lateinit var player: ExoPlayer
    /**
     * Seekbar resolution: positions run from 0 to this value whatever the video length, and are
     * scaled to milliseconds by the two conversion functions below.
     */
    val SEEKBAR_MAX_VALUE = 7200000f

    /**
     * Minimum position from the last finished drag, starting at 0 to match minStartValue; it tells
     * the final-value listener which thumb moved.
     */
    var lastMinValue: Long = 0L

    /**
     * Video length in milliseconds, filled by retrieveVideoMetadata; it is the divisor in
     * durationToSeekbarValue, so it must be nonzero before initSeekbar runs.
     */
    var duration: Long = 0L
    var hasAudio: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_video_to_gif
    }

    override fun initView() {

        viewBinding.titleLayout.tvTitleCenter.text = "视频转GIF"
        viewBinding.titleLayout.llRight.visibility = View.VISIBLE
        viewBinding.titleLayout.tvRight.text = "保存"
        viewBinding.titleLayout.tvRight.visibility = View.VISIBLE
        viewBinding.titleLayout.llReturn.setOnClickListener {
            onBackPressed()
        }
        viewBinding.titleLayout.llRight.setOnClickListener { saveVideo() }
        viewModel.originalVideoPath = videoPath
        viewModel.currentVideoPath.value = videoPath
        val bar = supportActionBar
        if(bar != null){
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setHomeAsUpIndicator(R.drawable.back_arrow)
            bar.title = "视频转GIF"
        }

        // Order matters: the player and metadata read currentVideoPath set above, and initSeekbar
        // needs duration from retrieveVideoMetadata.
        initPlayer()

        retrieveVideoMetadata()
        initSeekbar()
        initButtonEvent()

    }

    /**
     * Returns the current path as RESULT_OK only when the view model has replaced the original
     * path; otherwise the caller gets RESULT_CANCELED with no data.
     */
    private fun saveVideo(){
        if(viewModel.currentVideoPath.value!! == videoPath){
            this.setResult(Activity.RESULT_CANCELED)
            finish()
        } else{
            val intent = Intent()
            intent.putExtra("filePath", viewModel.currentVideoPath.value!!)
            this.setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initButtonEvent() {
        viewBinding.btnGenerate.setOnClickListener {
            viewBinding.rangeSeekbar.apply {
                // Converts both thumb positions to milliseconds before handing the range to the
                // view model; the result arrives later through videoToGifLiveData.
                val startDuration = seekbarValueToDuration(selectedMinValue.toLong())
                val stopDuration = seekbarValueToDuration(selectedMaxValue.toLong())
                viewModel.videoToGif(this@VideoToGifActivity, startDuration, stopDuration)

            }
        }
    }

    private fun initSeekbar(){
        viewBinding.rangeSeekbar.apply {
            minValue = 0f
            maxValue = SEEKBAR_MAX_VALUE
            minStartValue = 0f
            // Initial selection covers the first 10 s, and the thumbs may not come closer than 2
            // s. With a 60 000 ms video, 10 000 ms becomes 10 000 * 7 200 000 / 60 000 = 1 200
            // 000, and the gap is 240 000.
            maxStartValue = durationToSeekbarValue(10 * 1000L).toFloat()
            setSteps(1f)
            gap = durationToSeekbarValue(2 * 1000L).toFloat()
            apply()
        }

        viewBinding.tvMinValue.text = "00:00"
        viewBinding.tvMaxValue.text = FormatUtils.formatDuration(duration)

        viewBinding.rangeSeekbar.apply {
            setOnRangeSeekbarChangeListener { minValue, maxValue ->
                val startDuration = seekbarValueToDuration(minValue.toLong())
                val stopDuration = seekbarValueToDuration(maxValue.toLong())
                viewBinding.tvMinValue.text = FormatUtils.formatDuration(startDuration)
                viewBinding.tvMaxValue.text = FormatUtils.formatDuration(stopDuration)

            }

            setOnRangeSeekbarFinalValueListener { minValue, maxValue ->
                val startDuration = seekbarValueToDuration(minValue.toLong())
                val stopDuration = seekbarValueToDuration(maxValue.toLong())
                viewBinding.tvMinValue.text = FormatUtils.formatDuration(startDuration)
                viewBinding.tvMaxValue.text = FormatUtils.formatDuration(stopDuration)
                // 播放区间片段
                if(minValue.toLong() != lastMinValue){
                    player.seekTo(startDuration)
                } else{
                    player.seekTo(stopDuration)
                }
                lastMinValue = minValue.toLong()
            }

        }
    }

    fun seekbarValueToDuration(seekbarValue: Long): Long {
        // Multiplies before dividing so integer division keeps precision, e.g. position 3 600 000
        // of a 60 000 ms video gives 3 600 000 * 60 000 / 7 200 000 = 30 000 ms.
        return seekbarValue * duration / SEEKBAR_MAX_VALUE.toLong()
    }

    fun durationToSeekbarValue(ms: Long): Long {
        return ms * SEEKBAR_MAX_VALUE.toLong() / duration
    }

    private fun retrieveVideoMetadata(){
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(viewModel.currentVideoPath.value!!)

            // The retriever reports "yes" when an audio track exists and null otherwise, so a
            // missing entry yields false.
            hasAudio = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == "yes"
            // 获取duration
            // Throws if the file has no duration entry.
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        } finally {
            // Released in finally so the native retriever is freed even when setDataSource or the
            // duration parse throws.
            mmr.release()
        }
    }

    private fun initPlayer() {
        player = ExoPlayerFactory.newSimpleInstance(
            this, DefaultRenderersFactory(this),
            DefaultTrackSelector(), DefaultLoadControl()
        )
        viewBinding.playerView.player = player
        // Loads the file without starting playback, so the video stays paused at its start until
        // the user presses play.
        player.playWhenReady = false
        player.seekTo(0L)
        val uri = Uri.fromFile(File(viewModel.currentVideoPath.value!!))

        val mediaSource = buildMediaSource(uri)
        // The first flag resets the playback position and the second keeps the player's existing
        // state, following ExoPlayer's prepare(source, resetPosition, resetState).
        player.prepare(mediaSource, true, false)

    }

    fun buildMediaSource(uri: Uri): MediaSource {

        return ProgressiveMediaSource
            .Factory(FileDataSourceFactory())
            .createMediaSource(uri)
    }

    override fun initObservers() {
        // Null responses are ignored; on success a preview dialog is shown, otherwise the response
        // message is toasted.
        viewModel.videoToGifLiveData.observe(this, { response ->
            if(response != null){
                if(response.success()) {
                    showToast("转gif成功")
                    val gifDialogViewBinding: ScDlgShowGifBinding = DataBindingUtil.inflate(layoutInflater, R.layout.sc_dlg_show_gif, null, false)
                    gifDialogViewBinding.gifView.setImageURI(Uri.fromFile(File(response.data)))
                    AlertDialog.Builder(this)
                            .setTitle("转GIF成功")
                            .setView(gifDialogViewBinding.root)
                            .setCancelable(false)
                            .setNegativeButton("丢弃") { dialog, _ ->
                                dialog.dismiss()
                                FileUtils.deleteFile(response.data)
                            }
                            .setPositiveButton("保存") { dialog, _ ->
                                dialog.dismiss()
                                // Keeping the GIF moves the temporary file to a new path in the
                                // package's gif directory, then announces it twice on the
                                // EventBus: once as the raw File and once wrapped in NewGifEvent.
                                val gifFile = PathUtils.newPackageDirFile("gif",".gif")
                                val tempFile = File(response.data)
                                FileUtils.renameFile(tempFile, gifFile.absolutePath)
                                FileUtils.deleteFile(response.data)
                                EventBus.getDefault().post(gifFile)
                                EventBus.getDefault().post(NewGifEvent(gifFile))
                                ToastUtils.show("GIF图片已保存，请到GIF页面查看")
                            }
                            .show()
                } else{
                    showToast(response.message)
                }
            }
        })

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this.setResult(Activity.RESULT_CANCELED)
                finish()
            }
            // Same result logic as saveVideo: RESULT_OK with "filePath" only if the current path
            // differs from the one the screen was opened with.
            R.id.menu_save -> {
                if(viewModel.currentVideoPath.value!! == videoPath){
                    this.setResult(Activity.RESULT_CANCELED)
                    finish()
                } else{
                    val intent = Intent()
                    intent.putExtra("filePath", viewModel.currentVideoPath.value!!)
                    this.setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // player is lateinit and assigned in initPlayer, so this assumes initView ran before the
        // activity is destroyed.
        player.stop()
        player.release()
        super.onDestroy()
    }

}
