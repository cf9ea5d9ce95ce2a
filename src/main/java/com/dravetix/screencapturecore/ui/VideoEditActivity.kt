/*
 * Plays a local video in an ExoPlayer and lets the user edit it, with each edit started from
 * either a horizontal menu list or a matching button, every one of them wrapped in a VIP check.
 * The file being edited is held in viewModel.currentVideoPath. Cut, splice, speed, music, voice
 * and caption edits run in other activities and return a "filePath" extra through
 * onActivityResult. Mute and reverse run in the view model and report back through LiveData
 * observed in initObservers. Either way the player is re-prepared with the new file, and saving or
 * leaving uses viewModel.hasChanged to decide whether to return the original and new paths to the
 * caller.
 */
package com.dravetix.screencapturecore.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.afollestad.mnmlscreenrecord.common.view.ensureVipClick
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.itemdefinition.onChildViewClick
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.dialog.DialogTextViewBuilder
import com.dravetix.code.net.DataResponse
import com.dravetix.code.utils.DialogUtils
import com.dravetix.screencapturecore.EditVideoMenuInfo
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScActivityVideoEditBinding
import com.dravetix.screencapturecore.ui.videolistener.NoVipPlayVideoListener
import com.dravetix.screencapturecore.ui.viewholder.EditVideoMenuViewHolder
import com.dravetix.screencapturecore.utils.VipUtils
import java.io.File

/**
 * The ARouter injector fills videoPath and title from the launching intent's "videoPath" and
 * "title" extras.
 */
@Route(path = ScNavigations.ACT_VIDEO_EDIT)
class VideoEditActivity : BaseActivity<ScActivityVideoEditBinding, VideoEditViewModel>() {

    /**
     * Built in initPlayer, which initView calls, and released in onDestroy; the lifecycle
     * overrides below assume it has already been built.
     */
    lateinit var player: ExoPlayer

    lateinit var videoPath: String
    /**
     * Read each time an edit screen is opened; if the intent had no "title" extra it is never
     * assigned, and reading it throws UninitializedPropertyAccessException.
     */
    lateinit var title: String

    /**
     * Passed to ScNavigations when launching an edit screen; onActivityResult handles all of these
     * codes the same way.
     */
    val REQUEST_CODE_VIDEO_CUT = 100
    val REQUEST_CODE_VIDEO_ADD_VOICE = 101
    val REQUEST_CODE_VIDEO_ADD_MUSIC = 102
    val REQUEST_CODE_VIDEO_ADD_CAPTION = 103
    val REQUEST_CODE_VIDEO_CHANGE_SPEED = 104
    val REQUEST_CODE_VIDEO_REVERSE_VIDEO = 105
    val REQUEST_CODE_VIDEO_SPLICE = 106

    override fun getLayoutId(): Int = R.layout.sc_activity_video_edit

    /**
     * Order matters: currentVideoPath must be set before initPlayer, because initPlayer opens that
     * path with a non-null assertion.
     */
    override fun initView() {
        viewBinding.titleLayout.tvTitleCenter.text = "编辑视频"
        viewBinding.titleLayout.llRight.visibility = View.VISIBLE
        viewBinding.titleLayout.tvRight.text = "保存"
        viewBinding.titleLayout.tvRight.visibility = View.VISIBLE
        viewBinding.titleLayout.llReturn.setOnClickListener { onBackPressed() }
        viewBinding.titleLayout.llRight.setOnClickListener { saveVideo() }
        viewModel.clearTempFiles(this)

        // Both values start from the same extra; originalVideoPath is the source path reported on
        // save, while currentVideoPath is replaced after every edit. Without the extra,
        // initPlayer's non-null assertion throws.
        viewModel.originalVideoPath = intent.getStringExtra("videoPath")
        viewModel.currentVideoPath.value = intent.getStringExtra("videoPath")
        initPlayer()
        initButtonEvents()
        initRecyclerView()
    }
    /**
     * 初始化编辑菜单
     */
    private fun initRecyclerView() {
        // The position of each entry is the index that menuButtonClick switches on (0 cut, 1
        // splice, … 7 GIF), so reordering this list means updating that when. Captions have no
        // entry here and are reached only through btnAddCaptions.
        val editVideoMenu = dataSourceTypedOf(
            EditVideoMenuInfo(R.drawable.ic_edit_button1, "裁剪"),
            EditVideoMenuInfo(R.drawable.ic_edit_button2, "拼接"),
            EditVideoMenuInfo(R.drawable.ic_edit_button3, "变速"),
            EditVideoMenuInfo(R.drawable.ic_edit_button4, "倒放"),
            EditVideoMenuInfo(R.drawable.ic_edit_button5, "配乐"),
            EditVideoMenuInfo(R.drawable.ic_edit_button6, "配音"),
            EditVideoMenuInfo(R.drawable.ic_edit_button7, "静音"),
            EditVideoMenuInfo(R.drawable.ic_edit_button8, "GIF"),
            )
        viewBinding.rlButton.setup {
            withDataSource(editVideoMenu)
            withLayoutManager(LinearLayoutManager(this@VideoEditActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            })
            withItem<EditVideoMenuInfo, EditVideoMenuViewHolder>(R.layout.item_video_edit_memu) {
                onBind(::EditVideoMenuViewHolder) { _, item ->
                    viewBinding.ivIcon.setImageResource(item.drawable)
                    viewBinding.tvContent.text = item.name
                }
                // The click gives the adapter index; tapping the third entry yields 2, which opens
                // the speed-change screen once ensureVip runs the block.
                onChildViewClick(EditVideoMenuViewHolder::itemView) { index, _ ->
                    VipUtils.ensureVip(this@VideoEditActivity) {
                        menuButtonClick(index)
                    }
                }
            }
        }
    }

    /**
     * Any index outside 0..7 does nothing. Reverse and mute finish through the view model's
     * LiveData rather than onActivityResult, and the GIF screen is opened without a request code,
     * so no result comes back from it.
     */
    fun menuButtonClick(position: Int) {
        when (position) {
            0 -> {
                ScNavigations.goActVideoCutForResult(viewModel.currentVideoPath.value!!, title, this@VideoEditActivity, REQUEST_CODE_VIDEO_CUT)
            }
            1 -> {
                ScNavigations.goActVideoSpliceForResult(viewModel.currentVideoPath.value!!, title, this@VideoEditActivity, REQUEST_CODE_VIDEO_SPLICE)
            }
            2 -> {
                ScNavigations.goActVideoChangeSpeedForResult(viewModel.currentVideoPath.value!!, title, this@VideoEditActivity, REQUEST_CODE_VIDEO_CHANGE_SPEED)
            }
            3 -> {
                // Not cancelable, so the dialog closes only through one of its three buttons; the
                // boolean passed to reverseVideo is true for video plus audio and false for video
                // only.
                AlertDialog.Builder(this@VideoEditActivity)
                    .setTitle("提示")
                    .setCancelable(false)
                    .setMessage("倒放可单独倒放视频，音频不变。也可以同时倒放视频和音频")
                    .setNeutralButton("取消") { di, _ -> di.dismiss() }
                    .setNegativeButton("倒放视频和音频") { di, _ ->
                        di.dismiss()
                        viewModel.reverseVideo(this@VideoEditActivity, true)
                    }
                    .setPositiveButton("只倒放视频") { di, _ ->
                        di.dismiss()
                        viewModel.reverseVideo(this@VideoEditActivity, false)
                    }
                    .show()
            }
            4 -> {
                ScNavigations.goActVideoAddMusicForResult(viewModel.currentVideoPath.value!!, title, this@VideoEditActivity, REQUEST_CODE_VIDEO_ADD_MUSIC)
            }
            5 -> {
                ScNavigations.goActVideoAddVoiceForResult(viewModel.currentVideoPath.value!!, title, this@VideoEditActivity, REQUEST_CODE_VIDEO_ADD_VOICE)
            }
            6 -> {
                DialogUtils.showConfirm(this@VideoEditActivity, "提示", "是否静音，静音后不可恢复") { di,_ ->
                    di.dismiss()
                    viewModel.muteVideo(this@VideoEditActivity)
                }
            }
            7 -> {
                ScNavigations.goActVideoToGif(viewModel.currentVideoPath.value!!, title)
            }
        }
    }

    /**
     * These buttons repeat the menu actions and add captions, so a change to one path usually has
     * to be made in the other as well.
     */
    private fun initButtonEvents() {
        viewBinding.apply {
            btnCut.ensureVipClick{
                ScNavigations.goActVideoCutForResult(viewModel.currentVideoPath.value!!, title, this@VideoEditActivity, REQUEST_CODE_VIDEO_CUT)
            }
            btnAddVoice.ensureVipClick {
                ScNavigations.goActVideoAddVoiceForResult(viewModel.currentVideoPath.value!!, title, this@VideoEditActivity, REQUEST_CODE_VIDEO_ADD_VOICE)
            }
            btnAddMusic.ensureVipClick {
                ScNavigations.goActVideoAddMusicForResult(viewModel.currentVideoPath.value!!, title, this@VideoEditActivity, REQUEST_CODE_VIDEO_ADD_MUSIC)
            }
            btnAddCaptions.ensureVipClick {
                ScNavigations.goActVideoAddCaptionForResult(viewModel.currentVideoPath.value!!, title, this@VideoEditActivity, REQUEST_CODE_VIDEO_ADD_CAPTION)
            }
            btnChangeSpeed.ensureVipClick {
                ScNavigations.goActVideoChangeSpeedForResult(viewModel.currentVideoPath.value!!, title, this@VideoEditActivity, REQUEST_CODE_VIDEO_CHANGE_SPEED)
            }
            btnMute.ensureVipClick {
                DialogUtils.showConfirm(this@VideoEditActivity, "提示", "确定要静音？ 静音之后不可恢复。") { di,_ ->
                    di.dismiss()
                    viewModel.muteVideo(this@VideoEditActivity)
                }
            }
            btnBackrun.ensureVipClick {
                AlertDialog.Builder(this@VideoEditActivity)
                    .setTitle("提示")
                    .setCancelable(false)
                    .setMessage("倒放可单独倒放视频，音频不变。也可以同时倒放视频和音频")
                    .setNeutralButton("取消") { di, _ -> di.dismiss() }
                    .setNegativeButton("倒放视频和音频") { di, _ ->
                        di.dismiss()
                        viewModel.reverseVideo(this@VideoEditActivity, true)
                    }
                    .setPositiveButton("只倒放视频") { di, _ ->
                        di.dismiss()
                        viewModel.reverseVideo(this@VideoEditActivity, false)
                    }
                    .show()
            }
            btnTogif.ensureVipClick {
                ScNavigations.goActVideoToGif(viewModel.currentVideoPath.value!!, title)
            }

            btnSpliceVideo.ensureVipClick {
                ScNavigations.goActVideoSpliceForResult(viewModel.currentVideoPath.value!!, title, this@VideoEditActivity, REQUEST_CODE_VIDEO_SPLICE)
            }
        }
    }

    /**
     * playWhenReady is false so the video loads paused at position 0; prepare(source, true, false)
     * resets the position but keeps the player's state. The listener is given
     * VipUtils.isFreeOrVip() as it stands at the moment of setup.
     */
    private fun initPlayer() {
        val renderersFactory = DefaultRenderersFactory(this)
        val trackSelector = DefaultTrackSelector()
        val defaultLoadControl = DefaultLoadControl()
        player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector, defaultLoadControl)
        viewBinding.playerView.player = player
        player.playWhenReady = false
        player.seekTo(0L)

        val uri = Uri.fromFile(File(viewModel.currentVideoPath.value!!))
        val mediaSource = buildMediaSource(uri)
        val stateListener = NoVipPlayVideoListener(this, player, VipUtils.isFreeOrVip())
        player.addListener(stateListener)
        player.prepare(mediaSource, true, false)

    }

    /**
     * Uses FileDataSourceFactory, so the uri must point to a local file, as Uri.fromFile does at
     * every call site.
     */
    fun buildMediaSource(uri: Uri): MediaSource {
        // These are factories used to create media sources internally. They can be used to
        // customise media sources
        val fileDataSourceFactory = FileDataSourceFactory()

        return ProgressiveMediaSource
                .Factory(fileDataSourceFactory)
                .createMediaSource(uri)
    }


    /**
     * Both LiveData streams go to the same handler and differ only in the toast text shown on
     * success.
     */
    override fun initObservers() {
        viewModel.muteVideoLiveData.observe(this, Observer {
            doAfterVideoChange(it, "静音成功")
        })
        viewModel.reverseVideoLiveData.observe(this, Observer {
            doAfterVideoChange(it, "倒放成功")
        })
    }
    /**
     * A null response is ignored. On success the returned path becomes the current video and the
     * player is re-prepared with both position and state reset, so playback restarts from the
     * beginning. On failure the error message is shown and the current path stays as it was.
     */
    private fun doAfterVideoChange(res: DataResponse<String>?, message: String) {
        res?.let {
            if (it.success()) {
                showToast(message)
                viewModel.currentVideoPath.value = it.data
                val uri = Uri.fromFile(File(viewModel.currentVideoPath.value))
                val mediaSource = buildMediaSource(uri)
                player.prepare(mediaSource, true, true)
            } else {
                showToast(it.message)
            }
        }
    }

    /**
     * The result is set only when something changed; otherwise the activity finishes without
     * setResult, so the caller receives RESULT_CANCELED with no data.
     */
    fun saveVideo() {
        if (viewModel.hasChanged()) {
            val intent = Intent()
            intent.putExtra(RESULT_KEY_ORIGINAL_VIDEO_PATH, viewModel.originalVideoPath)
            intent.putExtra(RESULT_KEY_NEW_VIDEO_PATH, viewModel.currentVideoPath.value!!)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> onBackPressed()
            // Same logic as saveVideo, and it still falls through to super's return value.
            R.id.menu_save -> {
                if (viewModel.hasChanged()) {
                    val intent = Intent()
                    intent.putExtra(RESULT_KEY_ORIGINAL_VIDEO_PATH, viewModel.originalVideoPath)
                    intent.putExtra(RESULT_KEY_NEW_VIDEO_PATH, viewModel.currentVideoPath.value!!)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every edit request code is handled the same way: it needs RESULT_OK and non-null data, and
     * the extra "filePath" becomes the new current path. The single-argument prepare resets
     * position and state; if the extra is missing, the non-null assertion throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if ((requestCode == REQUEST_CODE_VIDEO_CUT || requestCode == REQUEST_CODE_VIDEO_ADD_VOICE || requestCode == REQUEST_CODE_VIDEO_ADD_MUSIC
                        || requestCode == REQUEST_CODE_VIDEO_ADD_CAPTION || requestCode == REQUEST_CODE_VIDEO_CHANGE_SPEED
                        || requestCode == REQUEST_CODE_VIDEO_REVERSE_VIDEO || requestCode == REQUEST_CODE_VIDEO_SPLICE)
                && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.currentVideoPath.value = data.getStringExtra("filePath")
            val uri = Uri.fromFile(File(viewModel.currentVideoPath.value!!))
            player.prepare(buildMediaSource(uri))
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Pauses but keeps the player, so the paused position is still there when the user returns.
     */
    override fun onStop() {
        super.onStop()
        player.playWhenReady = false
    }

    /**
     * A video that played to the end is rewound, so coming back shows it from the start instead of
     * on its last frame.
     */
    override fun onResume() {
        super.onResume()
        if (player.playbackState == Player.STATE_ENDED) {
            player.seekTo( 0)
        }
    }

    /**
     * stop and release come before super; after this the player can't be used again.
     */
    override fun onDestroy() {
        player.stop()
        player.release()
        super.onDestroy()
    }

    /**
     * With unsaved changes, the confirm button (oneClick) finishes without setting a result, so
     * the edits are discarded; the second button leaves the activity open.
     */
    override fun onBackPressed() {
        if (viewModel.hasChanged()) {
            DialogTextViewBuilder.Builder(this, "保存提示", "视频还未保存，是否退出", "退出").twoButton("取消").listener(object : DialogTextViewBuilder.DialogOnClickListener {
                override fun oneClick() {
                    finish()
                }
                override fun twoClick() {
                }
            }).build(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Keys under which callers read the result that saveVideo and the save menu item return.
     */
    companion object {
        val RESULT_KEY_ORIGINAL_VIDEO_PATH = "videoEdit_originalVideoPath"
        val RESULT_KEY_NEW_VIDEO_PATH = "videoEdit_newVideoPath"

        /**
         * fragment.context!! throws if the fragment is not attached. The result is delivered to
         * the fragment with the given requestCode, and the extra names match those read by
         * initView and the injector.
         */
        fun startEditByFragment(fragment: Fragment, requestCode: Int, videoPath: String, title: String) {
            val intent = Intent().apply {
                setClass(fragment.context!!, VideoEditActivity::class.java)
                putExtra("title", title)
                putExtra("videoPath", videoPath)
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Same as startEditByFragment, except the result goes to the launching activity.
         */
        fun startEditByActivity(activity: Activity, requestCode: Int, videoPath: String, title: String) {
            val intent = Intent().apply {
                setClass(activity, VideoEditActivity::class.java)
                putExtra("title", title)
                putExtra("videoPath", videoPath)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
