/*
 * Holds the data binding of one GIF grid cell, for an adapter to fill.
 */
package com.dravetix.screencapturecore.ui.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dravetix.screencapturecore.databinding.ScItemGifBinding

/** A cell of the GIF grid (sc_item_gif). */
class GifListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * A layout without data binding makes bind return null, and the !! then throws.
     */
    val viewBinding: ScItemGifBinding = DataBindingUtil.bind<ScItemGifBinding>(itemView)!!
}
