/*
 * Shows the user's screen recordings as a list and handles per-item actions: playing, editing,
 * renaming, copying, deleting and sharing. The view model loads and changes records, and each
 * result comes back through LiveData observers that edit one typed data source bound to the
 * RecyclerView. New recordings arrive through an event-bus event and are placed at the top. Edits
 * run in a separate activity, and its result is handed to the view model to update the stored
 * record.
 */
package com.dravetix.screencapturecore.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.itemdefinition.onChildViewClick
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseFragment
import com.dravetix.code.utils.DialogUtils
import com.dravetix.code.utils.FileUtils
import com.dravetix.code.utils.FormatUtils
import com.dravetix.code.utils.ShareFileUtils
import com.dravetix.code.utils.ToastUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.database.ScreenRecordBean
import com.dravetix.screencapturecore.databinding.ScFragmentMyRecordVideosBinding
import com.dravetix.screencapturecore.event.RecordStopEvent
import com.dravetix.screencapturecore.popup.VideoMenuPopupWindow
import com.dravetix.screencapturecore.service.RecordConstants
import com.dravetix.screencapturecore.ui.viewholder.GenerateRecordVideoThumbTask
import com.dravetix.screencapturecore.ui.viewholder.VideoRecordViewHolder
import com.dravetix.screencapturecore.utils.VipUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = ScNavigations.FRAG_MY_RECORD_VIDEOS)
class MyRecordVideosFragment : BaseFragment<ScFragmentMyRecordVideosBinding, MyRecordVideosViewModel>() {

    /**
     * Request code used when starting the edit activity; onActivityResult acts only on results
     * carrying this code.
     */
    val REQUEST_CODE_EDIT_VIDEO = 100
    /**
     * Single backing list for the RecyclerView; the observers and the record-stop handler change
     * only this list, and the adapter shows what it holds.
     */
    val dataSourceTyped = dataSourceTypedOf<ScreenRecordBean>()

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_my_record_videos
    }

    override fun initView() {
        viewBinding.ivReturn.setImageResource(R.drawable.ic_setting1)
        viewBinding.llReturn.setOnClickListener {
            ScNavigations.goActSetting()
        }
        viewBinding.tvTitleCenter.text = "录制视频"

        // The adapter must be set up before loading starts, so the load result has a data source
        // to fill.
        initRecylerView()

        viewModel.loadRecordVideos()
    }

    private fun initRecylerView() {
        // Binds each ScreenRecordBean to a VideoRecordViewHolder and wires every child view in the
        // row to an action.
        viewBinding.recyclerview.setup {
            withDataSource(dataSourceTyped)
            // The empty view is shown while the data source holds no items.
            withEmptyView(viewBinding.emptyView)
            withLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
            withItem<ScreenRecordBean, VideoRecordViewHolder>(R.layout.sc_item_video_list) {
                onBind({ VideoRecordViewHolder(it) }) { index, item ->
                    viewBinding.tvTitle.text = item.title
                    viewBinding.tvViewportSize.text = "${item.width}*${item.height}"
                    viewBinding.tvFileSize.text = FormatUtils.formatFileSize(item.fileSize)
                    viewBinding.tvFileSize2.text = FormatUtils.formatFileSize(item.fileSize)
                    viewBinding.tvDuration.text = FormatUtils.formatDuration(item.duration)
                    viewBinding.tvRecordTime.text = FormatUtils.formatYMDHM(item.createTime)
                    // A vertical recording is shown as portrait, and any other value as landscape.
                    viewBinding.tvOrientation.text = if (item.orientation == RecordConstants.RECORD_ORIENTATION_VERTICAL) "竖屏" else "横屏"

                    // The thumbnail task is started again on every bind, with the record and its
                    // target image view passed as a pair.
                    GenerateRecordVideoThumbTask().execute(Pair(item, viewBinding.ivVideoImage))
                }
                // The clicked item is kept in a local value so the popup callback, which runs
                // later, acts on this record.
                onChildViewClick(VideoRecordViewHolder::ivMenu) { _, view ->
                    val record = item
                    VideoMenuPopupWindow(context, false).setClickView(view).setOnItemClickListener(object: VideoMenuPopupWindow.Listener {
                        override fun onPopupVideoMenu(position: Int) {
                            popupVideoMenuHandler(position, record)
                        }
                    }).show()
                }
                onChildViewClick(VideoRecordViewHolder::itemRoot) { _, _ ->
                    if (FileUtils.exists(item.filePath)) {
                        ScNavigations.goActPlayVideo(item.filePath, item.title, item.width, item.height)
                    } else {
                        ToastUtils.show("视频文件不存在")
                    }
                }
                onChildViewClick(VideoRecordViewHolder::ivEdit) { _, _ ->
                    VideoEditActivity.startEditByFragment(this@MyRecordVideosFragment,
                        REQUEST_CODE_EDIT_VIDEO, item.filePath, item.title)
                }
                onChildViewClick(VideoRecordViewHolder::ivRemark) { _, _ ->
                    val record = item
                    DialogUtils.showEditTextDialog(context, "重命名", item.title, "保存",
                        object : DialogUtils.EditTextDialogListener {
                            override fun onOkClick(dialog: DialogInterface, text: String) {
                                dialog.dismiss()
                                // The title is changed on the record in the list before the view
                                // model saves it; the update observer then replaces the row by id.
                                record.title = text
                                viewModel.updateVideoRecord(record)
                            }
                        })
                }
                onChildViewClick(VideoRecordViewHolder::ivCopy) { _, _ ->
                    viewModel.copyVideoRecord(item)
                }
                onChildViewClick(VideoRecordViewHolder::ivDelete) { _, _ ->
                    val record = item
                    DialogUtils.showConfirm(context, "提示", "是否要删除该视频",
                        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                            viewModel.deleteVideoRecord(record)
                        })
                }
                onChildViewClick(VideoRecordViewHolder::ivExport) { _, _ ->
                    VipUtils.ensureVip(context!!) {
                        ShareFileUtils.shareFile(context, item.filePath)
                    }
                }
            }
        }
    }

    override fun initObservers() {
        // Loaded records are appended to the end of whatever the list already holds.
        viewModel.loadRecordVideosLiveData.observe(this, Observer {
            dataSourceTyped.addAll(it)
        })
        viewModel.updateRecordVideoLiveData.observe(this, Observer {
            if (it.success()) {
                // The changed record is found by id and put back at the same position, so its row
                // does not move. For example, with [id 5, id 7], an update for id 7 removes index
                // 1 and inserts the new data at index 1. An id that is not in the list changes
                // nothing.
                val postIndex = dataSourceTyped.indexOfFirst { item ->
                    item.id == it.data.id
                }
                if (postIndex != -1) {
                    dataSourceTyped.removeAt(postIndex)
                    dataSourceTyped.insert(postIndex, it.data)
                }
            } else {
                ToastUtils.show(it.message)
            }
        })
        viewModel.deleteRecordVideoLiveData.observe(this, Observer {
            // Only the row whose id matches the deleted record is removed; an unknown id is
            // ignored.
            val postIndex = dataSourceTyped.indexOfFirst { item ->
                item.id == it.id
            }
            if (postIndex != -1) {
                dataSourceTyped.removeAt(postIndex)
            }
        })
        viewModel.copyRecordVideoLiveData.observe(this, Observer {
            // A copied record goes to the top of the list, index 0.
            dataSourceTyped.insert(0, it)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful edit from this fragment's request, with result data, is handled; a
        // cancel or a missing intent leaves the list unchanged.
        if (requestCode == REQUEST_CODE_EDIT_VIDEO && resultCode == Activity.RESULT_OK && data != null) {
            val originalVideoPath = data.getStringExtra(VideoEditActivity.RESULT_KEY_ORIGINAL_VIDEO_PATH)
            val newVideoPath = data.getStringExtra(VideoEditActivity.RESULT_KEY_NEW_VIDEO_PATH)
            // The view model receives the old and new file paths, and any change it makes reaches
            // the list through the update observer.
            viewModel.updateVideoRecord(context!!, originalVideoPath, newVideoPath)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // 录屏结束事件
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStop(event: RecordStopEvent) {
        // Only successful recordings are shown, inserted at the top; MAIN_ORDERED delivers the
        // event on the main thread in posting order, so the data source is changed on the UI
        // thread.
        if (event.success) {
            dataSourceTyped.insert(0, event.record)
        }
    }

    /**
     * Turns on the base class's event-bus handling, which onRecordStop needs to receive events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Maps a popup menu position to an action: 0 shares through the VIP check, 1 opens the editor,
     * 2 renames, 3 deletes after confirmation. Any other position does nothing. The rename and
     * delete branches repeat the row button handlers, so results reach the list through the same
     * observers.
     */
    fun popupVideoMenuHandler(position: Int, item: ScreenRecordBean) {
        if (position == 0) { // 分享
            VipUtils.ensureVip(context!!) {
                ShareFileUtils.shareFile(context, item.filePath)
            }
        } else if (position == 1) { // 剪辑
            VideoEditActivity.startEditByFragment(this@MyRecordVideosFragment,
                REQUEST_CODE_EDIT_VIDEO, item.filePath, item.title)
        } else if (position == 2) { // 重命名
            DialogUtils.showEditTextDialog(context, "重命名", item.title, "保存",
                object : DialogUtils.EditTextDialogListener {
                    override fun onOkClick(dialog: DialogInterface, text: String) {
                        dialog.dismiss()
                        // As with the row rename button, the record is changed in place before the
                        // view model update is sent.
                        item.title = text
                        viewModel.updateVideoRecord(item)
                    }
                })
        } else if (position == 3) { // 删除
            DialogUtils.showConfirm(context, "提示", "是否要删除该视频",
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // Removal from the list happens later, in the delete observer, and only if the
                    // view model posts the record back.
                    viewModel.deleteVideoRecord(item)
                })
        }
    }
}
