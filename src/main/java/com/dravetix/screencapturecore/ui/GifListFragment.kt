/*
 * Shows the GIF files found in the package's "gif" directory as a three-column grid, and lets the
 * user export or delete each one from a tap menu. One recyclical DataSource holds all the state:
 * loadGifs fills it once the grid is set up, a confirmed delete removes an entry, and each
 * NewGifEvent pushes one onto the top. The grid redraws, and switches to emptyView, from that
 * source alone. Setup has to bind the source before loadGifs adds to it.
 */
package com.dravetix.screencapturecore.ui

import android.content.DialogInterface
import android.net.Uri
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseFragment
import com.dravetix.code.base.EmptyViewModel
import com.dravetix.code.dialog.DialogTextViewBuilder
import com.dravetix.code.utils.DialogUtils
import com.dravetix.code.utils.FileUtils
import com.dravetix.code.utils.PathUtils
import com.dravetix.code.utils.ShareFileUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScFragmentGifListBinding
import com.dravetix.screencapturecore.event.NewGifEvent
import com.dravetix.screencapturecore.ui.viewholder.GifListViewHolder
import com.dravetix.screencapturecore.utils.VipUtils
import com.zhihu.matisse.internal.ui.widget.MediaGridInset
import java.io.File
import java.io.FileFilter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = ScNavigations.FRAG_GIF_LIST)
class GifListFragment : BaseFragment<ScFragmentGifListBinding, EmptyViewModel>() {

    /**
     * Shared by the grid binding, loadGifs, the delete action and onNewGifCreated, so every change
     * to it shows up in the grid.
     */
    var datasourceTyped: DataSource<File> = dataSourceTypedOf()

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_gif_list
    }

    override fun initObservers() {
    }

    override fun initView() {
        // 初始化标题
        viewBinding.titleLayout.let {
            // The return slot of the title bar is used as a settings button, with its own icon and
            // a click that opens settings.
            it.ivReturn.setImageResource(R.drawable.ic_setting1)
            it.llReturn.setOnClickListener {
                ScNavigations.goActSetting()
            }
            it.tvTitleCenter.text = "GIF图片"
        }
        initRecylerView()
    }

    private fun initRecylerView() {
        viewBinding.recyclerview.setup {
            withDataSource(datasourceTyped)
            withEmptyView(viewBinding.emptyView)

            withLayoutManager(GridLayoutManager(context, 3))
            // The first argument of MediaGridInset is the span count, so it has to stay equal to
            // the 3 passed to GridLayoutManager for the spacing to line up.
            recyclerView.addItemDecoration(
                MediaGridInset(
                    3,
                    15, true
                )
            )

            withItem<File, GifListViewHolder>(R.layout.sc_item_gif) {
                onBind(::GifListViewHolder) { index, item ->
                    viewBinding.gifView.setImageURI(Uri.fromFile(item))
                }
                onClick { index ->
                    val item = item
                    DialogTextViewBuilder.setChoiceDialog(
                        context, "",
                        arrayOf("导出Gif图片", "删除Gif图片")
                    ) { _, which, _ ->
                        when (which) {
                            0 -> context?.let {
                                // The share call runs only inside the callback passed to
                                // VipUtils.ensureVip, not directly.
                                VipUtils.ensureVip(it) {
                                    ShareFileUtils.shareImage(context, item.absolutePath)
                                }
                            }
                            1 -> {
                                DialogUtils.showConfirm(
                                    context,
                                    "提示",
                                    "是否要删除该Gif图片",
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        FileUtils.deleteFile(item)
                                        // The File in the list is the one removed, so its tile
                                        // goes away just after the file on disk is deleted.
                                        datasourceTyped.remove(item)
                                    })
                            }
                        }
                    }
                }
            }
        }

        // Runs after setup so the items it adds go to a source already bound to the recycler view.
        loadGifs()
    }

    private fun loadGifs() {
        // The filter keeps visible regular files whose extension is exactly "gif", so "a.GIF" is
        // skipped. If listFiles returns null, the also block is skipped and the grid stays empty.
        PathUtils.getPackageDir("gif").listFiles(FileFilter {
            !it.isHidden && it.isFile && it.extension == "gif"
        })?.also { t ->
            if (t.size > 1) {
                // Sorts by name, descending: "a.gif", "c.gif", "b.gif" becomes c, b, a.
                t.sortByDescending {
                    it.name
                }
            }
            datasourceTyped.addAll(t.toList())
        }
    }

    /**
     * Turns on EventBus for this fragment, so onNewGifCreated receives NewGifEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the source is changed on the same thread
     * as the grid. The new entry goes to index 0 and nothing is re-sorted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNewGifCreated(event: NewGifEvent) {
        datasourceTyped.insert(0, event.gifPath)
    }
}
