/*
 * Shows the locally stored videos as a list and routes each row action (play, copy, delete, edit,
 * export, rename, popup menu) to the view model or to another screen. The list lives in one typed
 * data source. loadLocalVideos fills it through loadLocalVideoLiveData. Picker and editor results
 * arrive in onActivityResult, go to the view model, and come back through importVideoLiveData or
 * updateVideoLiveData, which insert or replace entries. Copy, delete and rename change the data
 * source directly, right after calling the view model, rather than waiting for a LiveData update.
 */
package com.dravetix.screencapturecore.ui

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.itemdefinition.onChildViewClick
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.AppExecutors
import com.dravetix.code.base.BaseFragment
import com.dravetix.code.utils.DialogUtils
import com.dravetix.code.utils.DisplayUtils
import com.dravetix.code.utils.FormatUtils
import com.dravetix.code.utils.LogUtils
import com.dravetix.code.utils.ShareFileUtils
import com.dravetix.code.utils.VideoInfo
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScFragmentLocalVideoBinding
import com.dravetix.screencapturecore.popup.VideoMenuPopupWindow
import com.dravetix.screencapturecore.ui.viewholder.GenerateLocalVideoThumbTask
import com.dravetix.screencapturecore.ui.viewholder.LocalVideoViewHolder
import com.dravetix.screencapturecore.utils.VipUtils
import com.dravetix.screencapturecore.view.MyGlideEngine
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

@Route(path = ScNavigations.FRAG_LOCAL_VIDEO)
class LocalVideosFragment : BaseFragment<ScFragmentLocalVideoBinding, LocalVideosViewModel>() {
    /**
     * onActivityResult tells the picker result from the editor result by these two codes, so the
     * two values must stay different.
     */
    val REQUEST_CODE_CHOOSE_VIDEO = 100
    val REQUEST_CODE_EDIT_VIDEO = 101

    /**
     * This is the single list behind the adapter and the observers. Every insert, remove and
     * invalidate goes through it, and the row indexes passed to click handlers are positions in
     * it.
     */
    val dataSourceTyped = dataSourceTypedOf<VideoInfo>()

    override fun getLayoutId(): Int = R.layout.sc_fragment_local_video

    override fun initView() {
        initToolbar()
        initRecyclerView()
        setHasOptionsMenu(true)
    }

    private fun initToolbar() {
        // The left title button shows a settings icon and opens the settings screen instead of
        // going back.
        viewBinding.titleLayout.ivReturn.setImageResource(R.drawable.ic_setting1)
        viewBinding.titleLayout.llReturn.setOnClickListener {
            ScNavigations.goActSetting()
        }
        viewBinding.titleLayout.tvTitleCenter.text = "导入视频"
        viewBinding.titleLayout.llRight.visibility = View.VISIBLE
        viewBinding.titleLayout.tvRight.visibility = View.VISIBLE
        viewBinding.titleLayout.tvRight.text = "导入"
        // The picker allows one video only, so onActivityResult reads just the first returned
        // path.
        viewBinding.titleLayout.llRight.setOnClickListener {
            Matisse.from(this@LocalVideosFragment)
                .choose(MimeType.ofVideo())
                .countable(false)
                .maxSelectable(1)
                .showSingleMediaType(true)
                .gridExpectedSize(DisplayUtils.dp2px(100f))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(MyGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE_VIDEO)
        }
    }

    private fun initRecyclerView() {
        viewBinding.recyclerview.setup {
            // The empty view is shown whenever the data source holds no items.
            withEmptyView(viewBinding.emptyView)
            withDataSource(dataSourceTyped)
            withLayoutManager(LinearLayoutManager(context))
            withItem<VideoInfo, LocalVideoViewHolder>(R.layout.sc_item_local_video) {
                // A new thumbnail task starts on every bind, including rebinds caused by
                // invalidateAt.
                onBind(::LocalVideoViewHolder) { _, item ->
                    viewBinding.tvTitle.text = item.title
                    // For example, a width of 1920 and a height of 1080 is shown as "1920*1080".
                    viewBinding.tvViewportSize.text = "${item.width}*${item.height}"
                    viewBinding.tvFileSize.text = FormatUtils.formatFileSize(item.fileSize)
                    viewBinding.tvFileSize2.text = FormatUtils.formatFileSize(item.fileSize)
                    viewBinding.tvDuration.text = FormatUtils.formatDuration(item.duration)
                    viewBinding.tvRecordTime.text = FormatUtils.formatYMDHM(item.lastModified)
                    GenerateLocalVideoThumbTask().execute(Pair(item, viewBinding.ivVideoImage))
                }
                // The item is captured as record, and index is the row position at click time.
                // Both are handed to popupVideoMenuHandler once the user picks a menu entry.
                onChildViewClick(LocalVideoViewHolder::ivMenu) { index, view ->
                    val record = item
                    VideoMenuPopupWindow(context, false)
                        .setClickView(view)
                        .setOnItemClickListener(object : VideoMenuPopupWindow.Listener {
                            override fun onPopupVideoMenu(position: Int) {
                                popupVideoMenuHandler(position, index, record)
                            }
                        })
                        .show()
                }
                onChildViewClick(LocalVideoViewHolder::itemRoot) { _, _ ->
                    ScNavigations.goActPlayVideo(item.filePath, item.title, item.width, item.height)
                }
                onChildViewClick(LocalVideoViewHolder::ivCopy) { _, _ ->
                    val record = item
                    // The context is taken on the main thread before the background work starts,
                    // and the `!!` throws if the fragment is detached. The copy is inserted at the
                    // top on the main thread because the data source drives the adapter.
                    val context = context!!
                    // The file is copied and probed off the main thread.
                    AppExecutors.runNetworkIO {
                        val copy = viewModel.copyItem(record, context)
                        AppExecutors.runMain { dataSourceTyped.insert(0, copy) }
                    }
                }
                // This button deletes at once, while entry 3 of the popup menu asks for
                // confirmation first.
                onChildViewClick(LocalVideoViewHolder::ivDelete) { _, _ ->
                    viewModel.deleteItem(item, context!!)
                    dataSourceTyped.remove(item)
                }
                onChildViewClick(LocalVideoViewHolder::ivEdit) { _, _ ->
                    VideoEditActivity.startEditByFragment(this@LocalVideosFragment,
                        REQUEST_CODE_EDIT_VIDEO, item.filePath, item.title)
                }
                onChildViewClick(LocalVideoViewHolder::ivExport) { _, _ ->
                    VipUtils.ensureVip(context!!) {
                        ShareFileUtils.shareFile(context, item.filePath)
                    }
                }
                onChildViewClick(LocalVideoViewHolder::ivRemark) { index, _ ->
                    val record = item
                    DialogUtils.showEditTextDialog(context,
                        "重命名",
                        item.title, "保存",
                        object : DialogUtils.EditTextDialogListener {
                            override fun onOkClick(dialog: DialogInterface, text: String) {
                                dialog.dismiss()
                                // The title is changed in place on the same object the data source
                                // holds, so invalidateAt(index) rebinds that row with the new
                                // name.
                                record.title = text
                                viewModel.remarkItem(record, text, context!!)
                                dataSourceTyped.invalidateAt(index)
                            }
                        })
                }
            }
        }
        // Loading starts only after the adapter is set up, and the result arrives through
        // loadLocalVideoLiveData.
        viewModel.loadLocalVideos(context!!)
    }

    override fun initObservers() {
        viewModel.loadLocalVideoLiveData.observe(this, Observer {
            // Each emission is appended to whatever the list already holds; it does not replace
            // it.
            dataSourceTyped.addAll(it)
        })
        viewModel.importVideoLiveData.observe(this, Observer {
            // Imported videos are inserted at the top of the list.
            dataSourceTyped.insert(0, it)
        })
        viewModel.updateVideoLiveData.observe(this, Observer {
            // The pair holds the old file path first and the new VideoInfo second. If the old path
            // is at index 3, that entry is removed and the new one is inserted at index 3, so it
            // keeps its position. A path that is not found is ignored.
            val index: Int = dataSourceTyped.indexOfFirst { v -> v.filePath.equals(it.first) }
            if (index != -1) {
                dataSourceTyped.removeAt(index)
                dataSourceTyped.insert(index, it.second)
            }
        })
    }

    /**
     * This opens the same single-video picker as the toolbar button. The superclass result is
     * returned whether or not the import item was chosen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.menu_import) {
            Matisse.from(this)
                .choose(MimeType.ofVideo())
                .countable(false)
                .maxSelectable(1)
                .showSingleMediaType(true)
                .gridExpectedSize(DisplayUtils.dp2px(100f))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(MyGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE_VIDEO)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not RESULT_OK are ignored for both request codes.
        if(resultCode == AppCompatActivity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_VIDEO) {
                LogUtils.d("Matisse", "Uris: ${Matisse.obtainResult(data)}")
                LogUtils.d("Matisse", "Paths: ${Matisse.obtainPathResult(data)}")
                // An empty path list gives null, and then nothing is imported.
                val video = Matisse.obtainPathResult(data).firstOrNull()
                video?.let {
                    viewModel.importVideo(context!!, video)
                }
            } else if (requestCode == REQUEST_CODE_EDIT_VIDEO && data != null) {
                // Both extras are required; a missing one makes the `!!` below throw.
                val newVideoPath = data.getStringExtra(VideoEditActivity.RESULT_KEY_NEW_VIDEO_PATH)
                val oldVideoPath = data.getStringExtra(VideoEditActivity.RESULT_KEY_ORIGINAL_VIDEO_PATH)
                viewModel.updateItem(oldVideoPath!!, newVideoPath!!, context!!)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * position is the index of the chosen menu entry: 0 exports, 1 edits, 2 renames and 3 deletes
     * after confirmation. Any other value does nothing. index is used only by the rename entry, to
     * refresh its row.
     */
    private fun popupVideoMenuHandler(position: Int, index: Int, item: VideoInfo) {
        when (position) {
            0 -> {
                VipUtils.ensureVip(context!!) {
                    ShareFileUtils.shareFile(context, item.filePath)
                }
            }
            1 -> {
                VideoEditActivity.startEditByFragment(this@LocalVideosFragment,
                    REQUEST_CODE_EDIT_VIDEO, item.filePath, item.title)
            }
            2 -> {
                DialogUtils.showEditTextDialog(context,
                    "重命名",
                    item.title, "保存",
                    object : DialogUtils.EditTextDialogListener {
                        override fun onOkClick(dialog: DialogInterface, text: String) {
                            dialog.dismiss()
                            // As with the row's rename button, the shared object is changed in
                            // place before the row is invalidated.
                            item.title = text
                            viewModel.remarkItem(item, text, context!!)
                            dataSourceTyped.invalidateAt(index)
                        }
                    })
            }
            3 -> {
                //删除文件
                DialogUtils.showConfirm(context, "提示", "是否要删除该视频", object :
                    DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        // The file is deleted and the row removed only after the user confirms.
                        viewModel.deleteItem(item, context!!)
                        dataSourceTyped.remove(item)
                    }
                })
            }
        }
    }
}
