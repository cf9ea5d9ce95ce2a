/*
 * Lets the user mark time ranges of a local video and attach caption text to each one, with an
 * ExoPlayer preview. initView passes the injected path to the view model, builds the player from
 * it and reads the video's duration. It then maps a fixed-resolution range seekbar onto that
 * duration; the labels, the preview seeks and the add dialog all convert through
 * seekbarValueToDuration. Captions are held both in the adapter list and in the view model, and
 * each add or delete updates both. When the view model reports a new cut file, the metadata,
 * seekbar and player are rebuilt for it, and the save menu returns the current path to the caller.
 */
package com.dravetix.screencapturecore.ui

import android.app.AlertDialog
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.mnmlscreenrecord.common.view.onDebouncedClick
import com.alibaba.android.arouter.facade.annotation.Autowired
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
import com.dravetix.code.utils.FormatUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScActivityVideoAddCaptionBinding
import com.dravetix.screencapturecore.databinding.ScDlgAddCaptionBinding
import com.dravetix.screencapturecore.databinding.ScItemZimuBinding
import com.dravetix.screencapturecore.utils.ZiMu
import java.io.File

@Route(path = ScNavigations.ACT_VIDEO_ADD_CAPTION)
class VideoAddWatermarkActivity : BaseActivity<ScActivityVideoAddCaptionBinding, VideoAddCaptionViewModel>() {

    @Autowired
    lateinit var videoPath: String

    @Autowired
    lateinit var title: String

    lateinit var player: ExoPlayer

    lateinit var adapter: VideoAddCaptionAdapter

    var hasAudio: Boolean = false
    var duration: Long = 0
    /**
     * Fixed seekbar range of 7,200,000 steps. Positions are scaled to milliseconds of the real
     * video, so the seekbar's resolution does not depend on the clip's length.
     */
    val SEEKBAR_MAX_VALUE = 7200.0f * 1000f

    override fun getLayoutId(): Int = R.layout.sc_activity_video_add_caption

    /**
     * Order matters: the path must reach the view model before the player and metadata read it,
     * and the duration must be known before initSeekbar formats the end label and scales values.
     */
    override fun initView() {
        viewModel.originalVideoPath = videoPath
        viewModel.currentVideoPath.value = videoPath
        //初始化ActionBar
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow)
            setTitle("视频剪切")
        }
        initPlayer()
        retrieveVideoMetadata()
        initSeekbar()
        initButtonEvent()
        initRecylerView()
    }

    private fun initRecylerView() {
        adapter = VideoAddCaptionAdapter(this)
        adapter.addDatas(viewModel.subtitles)
        adapter.listener = object : VideoAddCaptionAdapter.ClickListener {
            override fun onItemDeleted(itemBinding: ScItemZimuBinding) {
                // The position is taken from the row's own view, so it is the row's current place
                // after earlier deletions. A null item leaves both lists unchanged.
                val pos = viewBinding.recyclerview.getChildLayoutPosition(itemBinding.root)
                adapter.getItem(pos)?.let { viewModel.removeZimu(it); adapter.list.removeAt(pos); adapter.notifyItemRemoved(pos) }
            }
        }
        viewBinding.recyclerview.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@VideoAddWatermarkActivity.adapter
        }
    }

    private fun initButtonEvent() {
        viewBinding.btnAddCaption.onDebouncedClick {
            // The caption's span is the range the seekbar selects when the button is clicked,
            // converted to milliseconds once.
            val start = seekbarValueToDuration(viewBinding.rangeSeekbar.selectedMinValue.toLong())
            val end = seekbarValueToDuration(viewBinding.rangeSeekbar.selectedMaxValue.toLong())
            val dlgbinding = DataBindingUtil.inflate<ScDlgAddCaptionBinding>(layoutInflater, R.layout.sc_dlg_add_caption, null, false)
            dlgbinding.run {
                tvStartTime.text = FormatUtils.formatDuration(start)
                tvEndTime.text = FormatUtils.formatDuration(end)
            }
            AlertDialog.Builder(this)
                    .setTitle("添加字幕")
                    .setView(dlgbinding.root)
                    .setCancelable(false)
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton("确定") { dialog, _ ->
                        val content = dlgbinding.etCaptionContent.text.trim()
                        // Text made only of whitespace counts as empty, so no caption is added.
                        if (content.isEmpty()) {
                            showToast("请输入字幕内容")
                            return@setPositiveButton
                        }
                        // The same ZiMu goes to the adapter for display and to the view model.
                        // This keeps the two in step, matching the delete path in initRecylerView.
                        ZiMu(start, end, content.toString()).also {
                            adapter.addData(it)
                            viewModel.addZimu(it)
                        }
                        dialog.dismiss()
                    }
                    .show()
        }

        viewBinding.btnGenerate.onDebouncedClick {
        }
    }

    /**
     * Scales a seekbar step to milliseconds. For a 60,000 ms video, 3,600,000 gives 3,600,000 *
     * 60,000 / 7,200,000 = 30,000 ms. Multiplying before dividing keeps the integer precision.
     */
    fun seekbarValueToDuration(seekbarValue: Long) = seekbarValue * duration / SEEKBAR_MAX_VALUE.toLong()

    /**
     * Inverse mapping: 30,000 ms of a 60,000 ms video gives 3,600,000. A zero duration makes this
     * division throw.
     */
    fun durationToSeekbarValue(ms: Long) = ms * SEEKBAR_MAX_VALUE.toLong() / duration

    //使用CrystalRangeSeekbar框架
    private fun initSeekbar() {
        // Sets the range to cover the whole video. This also runs again after a cut, so both
        // thumbs return to the ends.
        viewBinding.rangeSeekbar.setMinValue(0f)
        viewBinding.rangeSeekbar.setMaxValue(SEEKBAR_MAX_VALUE)
        viewBinding.rangeSeekbar.setMinStartValue(0f)
        viewBinding.rangeSeekbar.setMaxStartValue(SEEKBAR_MAX_VALUE)
        viewBinding.rangeSeekbar.setSteps(1f)
        viewBinding.rangeSeekbar.apply()
        viewBinding.tvMinValue.text = "00:00"
        viewBinding.tvMaxValue.text = FormatUtils.formatDuration(duration)
        //拖动过程中的监听
        viewBinding.rangeSeekbar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            val start = seekbarValueToDuration(minValue.toLong())
            val end = seekbarValueToDuration(maxValue.toLong())
            viewBinding.tvMinValue.text = FormatUtils.formatDuration(start)
            viewBinding.tvMaxValue.text = FormatUtils.formatDuration(end)
        }
        //拖动停止后的监听
        viewBinding.rangeSeekbar.setOnRangeSeekbarFinalValueListener { minValue, maxValue ->
            val start = seekbarValueToDuration(minValue.toLong())
            val end = seekbarValueToDuration(maxValue.toLong())
            viewBinding.tvMinValue.text = FormatUtils.formatDuration(start)
            viewBinding.tvMaxValue.text = FormatUtils.formatDuration(end)
            // If the min thumb moved since the last drop, the preview jumps to the new start;
            // otherwise the max thumb moved and it jumps to the end. For example, with a last min
            // of 0, a drop with min 500 seeks to the start, and a later drop with min still 500
            // seeks to the end.
            if (minValue.toLong() != lastMinValue) {
                player.seekTo(start)
            } else {
                player.seekTo(end)
            }
            lastMinValue = minValue.toLong()
        }
    }

    /**
     * Min-thumb value at the previous final drop. The final-value listener compares against it to
     * tell which thumb moved.
     */
    var lastMinValue: Long = 0

    private fun retrieveVideoMetadata() {
        //获取视频信息
        MediaMetadataRetriever().apply {
            try {
                setDataSource(viewModel.currentVideoPath.value)
                // The has-audio value is compared to the literal "yes"; any other value, or none,
                // leaves hasAudio false.
                hasAudio = "yes" == extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
                // A missing duration makes !! throw, and the finally block still releases the
                // retriever.
                duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
            } finally {
                // Frees the retriever's native resources, also when a value can't be read.
                release()
            }
        }
    }

    private fun initPlayer() {
        player = ExoPlayerFactory.newSimpleInstance(this, DefaultRenderersFactory(this),
                DefaultTrackSelector(), DefaultLoadControl())
        viewBinding.playerView.player = player
        // Loads the video paused at its start, so the user chooses when to play.
        player.playWhenReady = false
        player.seekTo(0)
        //加载视频
        val uri = Uri.fromFile(File(viewModel.currentVideoPath.value))
        val mediaSource = buildMediaSource(uri)
        // For the first load this resets the position but keeps the player state.
        player.prepare(mediaSource, true, false)
    }

    fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory = FileDataSourceFactory()
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
    }

    override fun initObservers() {
        viewModel.cutVideoLiveData.observe(this, Observer {
            if (it != null) {
                if (it.success()) {
                    showToast("剪切成功")
                    // The current path is set first because retrieveVideoMetadata and the new
                    // media source both read it.
                    viewModel.currentVideoPath.value = it.data
                    //需要重新更新播放帧
                    retrieveVideoMetadata()
                    initSeekbar()
                    val mediaSource = buildMediaSource(Uri.fromFile(File(viewModel.currentVideoPath.value)))
                    // Unlike the first load, this also resets the state, dropping the previous
                    // file's timeline before the cut output is prepared.
                    player.prepare(mediaSource, true, true)
                } else
                    showToast(it.message)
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
                setResult(RESULT_CANCELED)
                finish()
            }
            R.id.menu_save -> {
                // A changed video is returned under the "filePath" extra. Otherwise the caller
                // sees a cancel, the same as with the home button.
                if (viewModel.hasChanged()) {
                    val data = Intent().apply { putExtra("filePath", viewModel.currentVideoPath.value) }
                    setResult(RESULT_OK, data)
                    finish()
                } else {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        }
        // The super call's result is returned even for items handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // The player is stopped and released before the activity is torn down, freeing its
        // resources.
        player.run {
            stop()
            release()
        }
        super.onDestroy()
    }

}
