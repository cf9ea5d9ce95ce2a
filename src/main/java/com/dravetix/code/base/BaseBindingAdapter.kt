/*
 * Holds the rows in list and reports inserted positions to RecyclerView; subclasses create and
 * bind the holders.
 */
package com.dravetix.code.base

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView adapter over an in-memory list; subclasses create and bind the holders. */
abstract class BaseBindingAdapter<VB : ViewDataBinding, T>(context: Context) :
    RecyclerView.Adapter<BindingViewHolder<VB>>() {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    val list: MutableList<T> = ArrayList()

    override fun getItemCount(): Int = list.size

    /**
     * Gives null instead of throwing for an out-of-range position.
     */
    fun getItem(position: Int): T? = list.getOrNull(position)

    fun addDatas(items: Collection<T>) {
        // The old size is the first new position: adding 3 items to 5 notifies positions 5 to 7.
        val start = list.size
        list.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun addData(item: T) {
        list.add(item)
        notifyItemInserted(list.size - 1)
    }
}
