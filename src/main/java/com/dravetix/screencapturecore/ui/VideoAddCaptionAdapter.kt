/*
 * Binds each ZiMu subtitle into a row that shows its formatted start time, end time and content.
 * Delete taps are forwarded to an optional listener. The listener receives the row's binding
 * rather than the ZiMu or its position, so the receiver must work out the entry from that binding.
 */
package com.dravetix.screencapturecore.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.afollestad.mnmlscreenrecord.common.view.onDebouncedClick
import com.dravetix.code.base.BaseBindingAdapter
import com.dravetix.code.base.BindingViewHolder
import com.dravetix.code.utils.FormatUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.databinding.ScItemZimuBinding
import com.dravetix.screencapturecore.utils.ZiMu

class VideoAddCaptionAdapter(context: Context) : BaseBindingAdapter<ScItemZimuBinding, ZiMu>(context) {

    /**
     * When this is null, delete taps are ignored.
     */
    var listener: ClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ScItemZimuBinding> {
        val itemView: View = layoutInflater.inflate(R.layout.sc_item_zimu, parent, false)
        return BindingViewHolder<ScItemZimuBinding>(itemView)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ScItemZimuBinding>,
        position: Int
    ) {
        val ziMu= list[position]

        val itemBinding = holder.viewBinding

        itemBinding.tvStartTime.text = FormatUtils.formatDuration(ziMu.startMs)
        itemBinding.tvEndTime.text = FormatUtils.formatDuration(ziMu.endMs)
        itemBinding.tvContent.text = ziMu.content

        // The debounced handler is set again on every bind, so a recycled holder's binding
        // reflects the item it currently shows.
        itemBinding.ivDelete.onDebouncedClick {
            listener?.onItemDeleted(itemBinding)
        }
    }

    //自定义监听接口
    interface ClickListener {
        /**
         * This receives the row binding, not the list position.
         */
        fun onItemDeleted(itemBinding: ScItemZimuBinding)
    }
}
