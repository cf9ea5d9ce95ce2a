/*
 * Binds the item view once on creation; !! throws if the view has no binding.
 */
package com.dravetix.code.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<VB : ViewDataBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: VB = DataBindingUtil.bind(itemView)!!
}
