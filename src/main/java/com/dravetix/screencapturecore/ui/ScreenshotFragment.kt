/*
 * Shows the PNG files of the package's "screenshot" directory in a three-column grid, each with
 * its modification time. initView loads the list once, sorted by last-modified time and then by
 * name, both descending. Later screenshots arrive as ScreenshotEvent on the main thread and are
 * put at the top. The adapter reads the same files list, so each change to it is followed by a
 * notify call and a showEmpty refresh.
 */
package com.dravetix.screencapturecore.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.dravetix.code.base.BaseFragment
import com.dravetix.code.base.EmptyViewModel
import com.dravetix.code.utils.FormatUtils
import com.dravetix.code.utils.PathUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScFragmentScreenshotBinding
import com.dravetix.screencapturecore.databinding.ScItemScreenshotBinding
import com.dravetix.screencapturecore.event.ScreenshotEvent
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The screenshots tab: the PNGs of the package's screenshot dir, newest first.
 */
@Route(path = ScNavigations.FRAG_SCREENSHOT)
class ScreenshotFragment : BaseFragment<ScFragmentScreenshotBinding, EmptyViewModel>() {

    /**
     * Index 0 is the newest file. Both the adapter and the event handler use this list, and both
     * only on the main thread.
     */
    private val files = ArrayList<File>()

    class Holder(val binding: ScItemScreenshotBinding) : RecyclerView.ViewHolder(binding.root)

    private val adapter = object : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.sc_item_screenshot, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val file = files[position]
            holder.binding.tvTime.text = FormatUtils.formatYMDHM(file.lastModified())
            // The signature is keyed on lastModified, so Glide loads again when a file is
            // rewritten under the same path.
            Glide.with(holder.binding.ivImage).load(file)
                    .signature(ObjectKey(file.lastModified())).into(holder.binding.ivImage)
        }

        override fun getItemCount() = files.size
    }

    override fun getLayoutId() = R.layout.sc_fragment_screenshot

    override fun useEventBus() = true

    override fun initView() {
        // Cleared first, so a repeated initView does not list files twice.
        files.clear()
        // The extension is compared ignoring case, so "A.PNG" is kept. A null result from
        // listFiles leaves the list empty.
        PathUtils.getPackageDir("screenshot").listFiles { f -> f.isFile && f.extension.equals("png", true) }
                ?.sortedWith(compareByDescending<File> { it.lastModified() }.thenByDescending { it.name })
                ?.let { files.addAll(it) }
        viewBinding.recyclerview.layoutManager = GridLayoutManager(context, 3)
        viewBinding.recyclerview.adapter = adapter
        showEmpty()
    }

    override fun initObservers() {
    }

    private fun showEmpty() {
        viewBinding.emptyView.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, which the list and adapter changes below
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onScreenshot(event: ScreenshotEvent) {
        // File equality compares paths, so a second event for a path already shown is ignored.
        if (files.contains(event.imageFile)) return
        files.add(0, event.imageFile)
        adapter.notifyItemInserted(0)
        viewBinding.recyclerview.scrollToPosition(0)
        showEmpty()
    }
}
