/*
 * Lets the user import a music track, mix it into a video through the view model, preview the
 * result in an ExoPlayer view, and hand the final file path back to the caller. The injected
 * videoPath is copied into currentVideoPath, which both the player and the metadata reader use, so
 * it must be set before initView runs. Music comes back from a picker activity in onActivityResult
 * and is stored in selectedMusic. The mix button passes that music and the two checkbox flags to
 * viewModel.addMusic. Each successful result from addMusicLiveData replaces currentVideoPath,
 * re-reads its metadata and reloads the player. Saving compares currentVideoPath with videoPath to
 * decide between RESULT_OK and RESULT_CANCELED.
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
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.utils.AudioInfo
import com.dravetix.code.utils.contentresolver.MusicContentInfo
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScActivityVideoAddMusicBinding
import java.io.File

@Route(path = ScNavigations.ACT_VIDEO_ADD_MUSIC)
class VideoAddMusicActivity : BaseActivity<ScActivityVideoAddMusicBinding, VideoEditViewModel>() {

    /**
     * Original path, set from the "filePath" intent extra by the autowired injector. It never
     * changes, so saving can tell whether any mix succeeded.
     */
    lateinit var videoPath: String
    lateinit var title: String
    /**
     * Matched in onActivityResult to recognise the reply from the music picker.
     */
    val REQUEST_CODE_IMPORT_MUSIC = 100
    /**
     * Null until an import succeeds, and the mix button refuses to run while it is null.
     */
    var selectedMusic: MusicContentInfo? = null
    lateinit var player: ExoPlayer
    /**
     * Video currently previewed and fed to the next mix. Each successful mix replaces it, so
     * repeated mixes build on the previous output rather than on the original.
     */
    var currentVideoPath: String = ""
    /**
     * Refreshed from currentVideoPath after every successful mix and passed to addMusic, so the
     * mix knows whether the source video has its own audio track.
     */
    var hasAudio: Boolean = false
    var duration: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_video_add_music
    }

    override fun initView() {
        viewBinding.titleLayout.tvTitleCenter.text = "视频配乐"
        viewBinding.titleLayout.llRight.visibility = View.VISIBLE
        viewBinding.titleLayout.tvRight.text = "保存"
        viewBinding.titleLayout.tvRight.visibility = View.VISIBLE

        viewBinding.titleLayout.llReturn.setOnClickListener {
            onBackPressed()
        }

        viewBinding.titleLayout.llRight.setOnClickListener {
            saveVideo()
        }

        // This must come before initPlayer and retrieveVideoMetadata, because both read
        // currentVideoPath.
        currentVideoPath = videoPath
        
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow)
            title = "添加音乐"
        }

        initPlayer()
        retrieveVideoMetadata()
        initButtonEvent()
    }

    private fun saveVideo() {
        // An unchanged path means no mix succeeded, so the caller gets no path. Otherwise the
        // mixed file is returned under "filePath".
        if (currentVideoPath == videoPath) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            val result = Intent()
            result.putExtra("filePath", currentVideoPath)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    private fun initButtonEvent() {
        // 导入音乐按钮
        viewBinding.btnImportMusic.setOnClickListener {
            importMusic()
        }

        // 合成音乐按钮
        viewBinding.btnMixMusic.setOnClickListener {
            if (selectedMusic == null) {
                showToast("请先导入音乐")
                return@setOnClickListener
            }

            // The url string is a media-store uri, or a plain file path when the music came from
            // an audio-file import.
            selectedMusic?.let {
                viewModel.addMusic(
                    this@VideoAddMusicActivity,
                    currentVideoPath,
                    it.url.toString(),
                    hasAudio,
                    viewBinding.cbContainsOriginalAudio.isChecked,
                    viewBinding.cbLoopMusic.isChecked
                )
            }
        }
    }

    private fun importMusic() {
        ScNavigations.goActMediaStoreMusicsForResult(this@VideoAddMusicActivity, REQUEST_CODE_IMPORT_MUSIC)
    }

    private fun retrieveVideoMetadata() {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(currentVideoPath)
        // Only the exact value "yes" counts as having audio. A missing key or any other value
        // gives false.
        hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == "yes"
        duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        retriever.release()
    }

    private fun initPlayer() {
        player = ExoPlayerFactory.newSimpleInstance(
                this, DefaultRenderersFactory(this),
                DefaultTrackSelector(), DefaultLoadControl()
        )
        viewBinding.playerView.player = player
        // The player loads paused at position 0 instead of starting playback on open.
        player.playWhenReady = false
        player.seekTo(0)
        player.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            }
        })
        val mediaSource = buildMediaSource(Uri.fromFile(File(currentVideoPath)))
        // The second argument resets the position to the start, and the third keeps the existing
        // player state.
        player.prepare(mediaSource, true, false)
    }

    fun buildMediaSource(uri: Uri): MediaSource {
        return ProgressiveMediaSource.Factory(FileDataSourceFactory()).createMediaSource(uri)
    }

    override fun initObservers() {
        viewModel.addMusicLiveData.observe(this, Observer {
            it?.let {
                if (it.success()) {
                    showToast("合成成功")
                    // The data field holds the path of the newly mixed video, which becomes the
                    // base for the preview, for save and for any further mix.
                    currentVideoPath = it.data
                    retrieveVideoMetadata()
                    val mediaSource = buildMediaSource(Uri.fromFile(File(currentVideoPath)))
                    // Passing true to reset the state clears the previous source, so the preview
                    // switches to the mixed file from its beginning.
                    player.prepare(mediaSource, true, true)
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
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            R.id.menu_save -> {
                // The menu's save item makes the same decision as saveVideo, based on whether
                // currentVideoPath still equals the original.
                if (currentVideoPath == videoPath) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                } else {
                    val result = Intent()
                    result.putExtra("filePath", currentVideoPath)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result, a different request or null data leaves any earlier selection in
        // place.
        if (requestCode == REQUEST_CODE_IMPORT_MUSIC && resultCode == RESULT_OK && data != null) {
            // 从媒体库导入的音乐
            if (data.hasExtra("musicContentInfo")) {
                val musicInfo = data.getParcelableExtra<MusicContentInfo>("musicContentInfo")!!
                selectedMusic = musicInfo
                viewBinding.tvSelectedMusic.text = musicInfo.title
            }
            // 以音频文件导入，按文件路径生成音乐信息
            else if (data.hasExtra("audioInfo")) {
                val audioInfo = data.getParcelableExtra<AudioInfo>("audioInfo")!!
                // Wrapping the file path in a MusicContentInfo lets the mix button handle both
                // import kinds the same way, with url holding the raw path.
                val tempMusic = MusicContentInfo().apply {
                    title = File(audioInfo.filePath).name
                    url = audioInfo.filePath
                }
                selectedMusic = tempMusic
                viewBinding.tvSelectedMusic.text = tempMusic.title
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The player is created in initPlayer, and releasing it here frees its decoders and the
        // file it holds open.
        player.stop()
        player.release()
        super.onDestroy()
    }
}
