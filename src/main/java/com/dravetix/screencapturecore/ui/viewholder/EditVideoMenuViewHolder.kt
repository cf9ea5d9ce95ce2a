/*
 * Holds the data binding of one video-editor tool row, so an adapter can reach that row's views.
 */
package com.dravetix.screencapturecore.ui.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dravetix.screencapturecore.databinding.ItemVideoEditMemuBinding

/** A tool button of the video editor (item_video_edit_memu). */
class EditVideoMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * bind returns null for a layout without data binding, and the !! then throws.
     */
    val viewBinding: ItemVideoEditMemuBinding = DataBindingUtil.bind<ItemVideoEditMemuBinding>(itemView)!!
}
