/*
 * Wraps one local-video list row: the binding is attached once when the holder is built, and each
 * icon property reads through it, so an adapter can set listeners on plain Views.
 */
package com.dravetix.screencapturecore.ui.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dravetix.screencapturecore.databinding.ScItemLocalVideoBinding

/** A row of the local video list (sc_item_local_video). */
class LocalVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! makes a null binding fail here, when the holder is built.
     */
    val viewBinding: ScItemLocalVideoBinding = DataBindingUtil.bind<ScItemLocalVideoBinding>(itemView)!!
    val ivMenu: View get() = viewBinding.ivMenu
    val itemRoot: View get() = viewBinding.itemRoot
    val ivCopy: View get() = viewBinding.ivCopy
    val ivDelete: View get() = viewBinding.ivDelete
    val ivEdit: View get() = viewBinding.ivEdit
    val ivExport: View get() = viewBinding.ivExport
    val ivRemark: View get() = viewBinding.ivRemark
}
