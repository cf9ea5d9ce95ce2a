/*
 * Builds an ordered list of videos, starting with the one passed in "filePath", and joins them
 * through VideoEditViewModel.spliceVideo. initView sets both the original and the current path of
 * the view model to the passed file. A successful join replaces the list with the single joined
 * video and plays it. Because spliceVideo's output becomes currentVideoPath, hasChanged then turns
 * true. Saving from the title bar or the menu sets a result only after such a change.
 */
package com.dravetix.screencapturecore.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.base.BaseBindingAdapter
import com.dravetix.code.base.BindingViewHolder
import com.dravetix.code.utils.FormatUtils
import com.dravetix.code.utils.PathUtils
import com.dravetix.code.utils.VideoInfo
import com.dravetix.code.utils.VideoUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScActivityVideoSpliceBinding
import com.dravetix.screencapturecore.databinding.ScItemToConcatVideoBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import java.io.File

/**
 * Joins the current video and the imported ones in list order; the joined file becomes the
 * current video, and save returns it as "filePath".
 */
@Route(path = ScNavigations.ACT_VIDEO_SPLICE)
class VideoSpliceActivity : BaseActivity<ScActivityVideoSpliceBinding, VideoEditViewModel>() {

    /**
     * Built in initView and released in onDestroy. It must not be touched before initView runs.
     */
    lateinit var player: SimpleExoPlayer
    /**
     * Lazy, so the adapter is created on first use in initView with the activity as its context.
     */
    private val adapter by lazy { VideosAdapter(this) }

    override fun getLayoutId(): Int = R.layout.sc_activity_video_splice

    override fun initView() {
        viewBinding.titleLayout.tvTitleCenter.text = "视频拼接"
        viewBinding.titleLayout.llRight.visibility = View.VISIBLE
        viewBinding.titleLayout.tvRight.text = "保存"
        viewBinding.titleLayout.tvRight.visibility = View.VISIBLE
        viewBinding.titleLayout.llReturn.setOnClickListener { onBackPressed() }
        viewBinding.titleLayout.llRight.setOnClickListener { saveVideo() }
        // This extra is required. Without it, the !! throws.
        val path = intent.getStringExtra("filePath")!!
        // Both paths are the same, so hasChanged() stays false until a join posts a new path.
        viewModel.originalVideoPath = path
        viewModel.currentVideoPath.value = path

        player = SimpleExoPlayer.Builder(this).build()
        viewBinding.playerView.player = player
        // Only setMediaItem and prepare run, with playWhenReady left unset, so the player loads
        // without being told to start.
        loadVideo(path)

        viewBinding.recyclerview.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerview.adapter = adapter
        // The first row is the current video, titled from the "title" extra when one is given.
        adapter.addData(VideoUtils.extractVideoInfo(path).apply { intent.getStringExtra("title")?.let { title = it } })

        viewBinding.btnImportLocalvideo.setOnClickListener { importVideo() }
        viewBinding.btnMixMusic.setOnClickListener {
            // The list order is the join order, and at least two rows are needed. For example, the
            // current video plus one import gives two inputs.
            if (adapter.itemCount < 2) showToast("请先导入要拼接的视频")
            else viewModel.spliceVideo(this, adapter.list.map { it.filePath })
        }
    }

    private fun loadVideo(path: String) {
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
        player.prepare()
    }

    /** Offers the app's imported and recorded videos. */
    private fun importVideo() {
        // Both package directories are searched. Empty files are dropped, and a null listing
        // counts as empty.
        val files = listOf("LocalVideo", "video_record").flatMap { dir ->
            PathUtils.getPackageDir(dir).listFiles()?.filter { it.isFile && it.length() > 0 }.orEmpty()
        }
        if (files.isEmpty()) {
            showToast("没有可导入的视频")
            return
        }
        // Rows are offered by file name. A pick is appended at the end, so the same file can be
        // added more than once.
        AlertDialog.Builder(this).setTitle("导入本地视频")
            .setItems(files.map { it.name }.toTypedArray()) { _, which ->
                adapter.addData(VideoUtils.extractVideoInfo(files[which].absolutePath))
            }
            .show()
    }

    private fun saveVideo() {
        // Without a change no result is set, so the caller gets the activity's default cancelled
        // result.
        if (viewModel.hasChanged()) {
            setResult(Activity.RESULT_OK, Intent().putExtra("filePath", viewModel.currentVideoPath.value))
        }
        finish()
    }

    override fun initObservers() {
        viewModel.spliceVideoLiveData.observe(this, Observer {
            if (it.success()) {
                showToast("拼接成功")
                // The list is reset to just the joined video, so a further join starts from it.
                adapter.list.clear()
                adapter.notifyDataSetChanged()
                adapter.addData(VideoUtils.extractVideoInfo(it.data))
                loadVideo(it.data)
            } else {
                showToast(it.message)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_video_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both save paths go through saveVideo, which finishes the activity.
        if (item.itemId == R.id.menu_save) saveVideo()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    private class VideosAdapter(context: Context) : BaseBindingAdapter<ScItemToConcatVideoBinding, VideoInfo>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder<ScItemToConcatVideoBinding>(layoutInflater.inflate(R.layout.sc_item_to_concat_video, parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<ScItemToConcatVideoBinding>, position: Int) {
            holder.viewBinding.tvTitle.text = list[position].title
            holder.viewBinding.tvDuration.text = FormatUtils.formatDuration(list[position].duration)
            holder.viewBinding.ivDelete.setOnClickListener {
                // The position is read at click time, because earlier removals shift rows. A
                // detached row gives a negative index and is ignored.
                val index = holder.adapterPosition
                if (index >= 0) {
                    list.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }
    }
}
