/*
 * Plays a local video with ExoPlayer and lets the user record a voice-over while it plays, then
 * returns the resulting file to the caller. Pressing the record button mutes the video, restarts
 * it from zero and starts recording. Recording stops on a second press or when playback reaches
 * the end. The recorded audio path arrives through audioRecordLiveData and is passed to
 * viewModel.addVoice. The dubbed video path then arrives through addVoiceLiveData, becomes
 * currentVideoPath and is reloaded into the player, so a later voice-over builds on it. videoPath
 * must already be injected before initView runs.
 */
package com.dravetix.screencapturecore.ui

import android.content.DialogInterface
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Observer

import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.utils.DialogUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScActivityVideoAddVoiceBinding

import java.io.File

@Route(path = ScNavigations.ACT_VIDEO_ADD_VOICE)
class VideoAddVoiceActivity : BaseActivity<ScActivityVideoAddVoiceBinding,VideoAddVoiceViewModel>() {

    /**
     * Filled from the "filePath" intent extra by the router injector; reading it before injection,
     * or when the extra is absent, throws.
     */
    lateinit var videoPath: String
    lateinit var title: String
    /**
     * Set by retrieveVideoMetadata from the current file and passed to addVoice so the merge knows
     * whether there is an audio track to keep.
     */
    var hasAudio = false
    var duration: Long = 0
    /**
     * Holds the player volume from before recording muted it, so stopping can restore it; nullable
     * because audioComponent may be null, and a null value restores as 0f.
     */
    var videoVolume: Float? = 0f
    lateinit var player: ExoPlayer

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_video_add_voice
    }

    override fun initView() {
        viewBinding.titleLayout.tvTitleCenter.text = "视频配音"
        viewBinding.titleLayout.llRight.visibility = View.VISIBLE
        viewBinding.titleLayout.tvRight.text = "保存"
        viewBinding.titleLayout.tvRight.visibility = View.VISIBLE

        viewBinding.titleLayout.llReturn.setOnClickListener { onBackPressed() }
        viewBinding.titleLayout.llRight.setOnClickListener { saveVideo() }
        // originalVideoPath keeps the starting file, while currentVideoPath is replaced after each
        // successful voice-over.
        viewModel.originalVideoPath = videoPath
        viewModel.currentVideoPath.value = videoPath

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow)
            actionBar.title = "配音"
        }
        // initPlayer and retrieveVideoMetadata both read currentVideoPath, so the assignment above
        // must come first; initPlayer must also run before any button handler touches player.
        initPlayer()
        retrieveVideoMetadata()
        initButtonEvent()
    }

    private fun saveVideo() {
        // Saving is refused while recording, so the caller never receives a file without the
        // pending voice-over.
        if(viewModel.recording){
            showToast("正在录音， 请先停止录音。")
            return
        }
        // Only a changed video is returned, through the "filePath" extra; otherwise the caller
        // gets RESULT_CANCELED and no data.
        if (viewModel.hasChanged()) {
            val resultIntent = Intent()
            resultIntent.putExtra("filePath", viewModel.currentVideoPath.value!!)
            setResult(RESULT_OK,resultIntent)
            finish()
        }else{
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun initButtonEvent() {
        viewBinding.btnRecordAudio.setOnClickListener {
            // The button toggles on viewModel.recording. Stopping pauses and rewinds the video,
            // then restores the saved volume; for example, 0.8 becomes 0 while recording and is
            // set back to 0.8 here.
            if (viewModel.recording) {
                viewBinding.btnRecordAudio.text = "配音"
                viewBinding.btnRecordAudio.setBackgroundResource(R.drawable.bg_button_circle_primay)
                player.playWhenReady = false
                player.seekTo(0)
                viewModel.stopRecording()
                player.audioComponent?.volume = videoVolume ?: 0f
            } else {
                viewBinding.btnRecordAudio.text = "完成"
                viewBinding.btnRecordAudio.setBackgroundResource(R.drawable.bg_button_circle_accet)
                player.playWhenReady = true
                player.seekTo(0)
                // The volume is saved before muting; saving after the mute would store 0 and stop
                // restoration from working.
                videoVolume = player.audioComponent?.volume
                player.audioComponent?.volume = 0f
                viewModel.startRecording(viewBinding.btnRecordAudio.context)
            }
        }
    }

    private fun retrieveVideoMetadata() {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(viewModel.currentVideoPath.value!!)
        // Only the exact value "yes" counts as having audio; a null or any other value gives
        // false.
        hasAudio = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == "yes"
        // Duration is in milliseconds; a missing value makes the !! throw.
        duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        mediaMetadataRetriever.release()
    }

    private fun initPlayer() {
        val simplePlayer = ExoPlayerFactory.newSimpleInstance(
            this,
            DefaultRenderersFactory(this),
            DefaultTrackSelector(),
            DefaultLoadControl()
        )
        player = simplePlayer
        viewBinding.playerView.player = simplePlayer
        // Seeking is blocked while a voice-over is being recorded
        viewBinding.playerView.controlDispatcher = object :DefaultControlDispatcher(){
            override fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
                if (viewModel.recording) {
                    return true
                }
                return super.dispatchSeekTo(player, windowIndex, positionMs)
            }
        }
        simplePlayer.playWhenReady = false
        simplePlayer.seekTo(0)

        simplePlayer.addListener(object: Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // With playWhenReady still true, STATE_ENDED means the video played to its end. A
                // running recording is then stopped with the same steps as the button, so both
                // paths must be kept in step.
                if (playWhenReady && playbackState == Player.STATE_ENDED) {
                    if (viewModel.recording) {
                        viewBinding.btnRecordAudio.text = "配音"
                        viewBinding.btnRecordAudio.setBackgroundResource(R.drawable.bg_button_circle_primay)
                        viewModel.stopRecording()
                        player.playWhenReady = false
                        player.seekTo(0)
                        player.audioComponent?.volume = videoVolume ?: 0f
                    }
                }
            }
        })
        val mediaSource = buildMediaSource(Uri.fromFile(File(viewModel.currentVideoPath.value!!)))
        // Prepares with resetPosition true and resetState false, starting paused at position 0.
        simplePlayer.prepare(mediaSource, true, false)
    }

    /**
     * Reads the file URI directly from local storage as a progressive, non-streaming source.
     */
    fun buildMediaSource(uri: Uri): MediaSource {
        // Create a data source factory.
        val dataSourceFactory: DataSource.Factory = FileDataSourceFactory()
        // Create a progressive media source pointing to a stream uri.
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
    }

    override fun initObservers() {
        // On success, data is the dubbed video path. Metadata is re-read so hasAudio describes the
        // new file. The player is re-prepared with its state reset.
        viewModel.addVoiceLiveData.observe(this, Observer {
            it?.let {
                if (it.success()) {
                    showToast( "配音成功")
                    viewModel.currentVideoPath.value = it.data
                    retrieveVideoMetadata()
                    val mediaSource = buildMediaSource(Uri.fromFile(File(viewModel.currentVideoPath.value!!)))
                    player.prepare(mediaSource, true, true)
                } else {
                    showToast(it.message)
                }
            }
        })

        // The checkbox is read when the recording result arrives, not when recording started.
        viewModel.audioRecordLiveData.observe(this, Observer {
            it?.let {
                if (it.success()) {
                    val voicePath = it.data
                    val containsOriginalAudio = viewBinding.cbContainsOriginalAudio.isChecked
                    viewModel.addVoice(this,viewModel.currentVideoPath.value!!,voicePath,hasAudio, containsOriginalAudio)
                } else {
                    showToast(it.message)
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_video_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up button always cancels, discarding any voice-over already applied.
            android.R.id.home -> {
                setResult(RESULT_CANCELED)
                finish()
            }
            // Same rules as saveVideo.
            R.id.menu_save -> {
                if(viewModel.recording){
                    showToast("正在录音， 请先停止录音。")
                    return true
                }
                if (viewModel.hasChanged()) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("filePath", viewModel.currentVideoPath.value!!)
                    setResult(RESULT_OK,resultIntent)
                    finish()
                }else{
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // While recording, the user must confirm before leaving; dismissing the dialog without
        // confirming keeps the activity open.
        if (viewModel.recording) {
            DialogUtils.showConfirm(this, "提示",
                "正在录音， 退出将会取消录音，确定要退出？"
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The player is released and any recording is stopped whichever way the activity ends.
        player.stop()
        player.release()
        viewModel.stopRecording()
        super.onDestroy()
    }
}
