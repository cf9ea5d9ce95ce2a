/*
 * Wraps one recording-list row: its binding is obtained once at construction, and the menu, root
 * and action-icon properties each read through it, handing an adapter plain Views for click
 * listeners.
 */
package com.dravetix.screencapturecore.ui.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dravetix.screencapturecore.databinding.ScItemVideoListBinding

/** A row of the recording list (sc_item_video_list). */
class VideoRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * A null result from bind fails here through !!.
     */
    val viewBinding: ScItemVideoListBinding = DataBindingUtil.bind<ScItemVideoListBinding>(itemView)!!
    val ivMenu: View get() = viewBinding.ivMenu
    val itemRoot: View get() = viewBinding.itemRoot
    val ivCopy: View get() = viewBinding.ivCopy
    val ivDelete: View get() = viewBinding.ivDelete
    val ivEdit: View get() = viewBinding.ivEdit
    val ivExport: View get() = viewBinding.ivExport
    val ivRemark: View get() = viewBinding.ivRemark
}
