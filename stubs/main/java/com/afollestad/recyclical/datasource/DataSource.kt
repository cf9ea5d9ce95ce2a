// Stand-in for the recyclical library (com.afollestad.recyclical): a small replacement written
// from the app's callers — a typed list that tells its RecyclerView adapter and empty view of changes.
package com.afollestad.recyclical.datasource

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DataSource<IT : Any> internal constructor(initial: List<IT>) {
    private val items = initial.toMutableList()
    private var adapter: RecyclerView.Adapter<*>? = null
    private var emptyView: View? = null

    internal val size get() = items.size

    internal operator fun get(index: Int): IT = items[index]

    internal fun attach(adapter: RecyclerView.Adapter<*>, emptyView: View?) {
        this.adapter = adapter
        this.emptyView = emptyView
        adapter.notifyDataSetChanged()
        updateEmptyView()
    }

    fun addAll(newItems: Collection<IT>) {
        val start = items.size
        items.addAll(newItems)
        adapter?.notifyItemRangeInserted(start, newItems.size)
        updateEmptyView()
    }

    fun insert(index: Int, item: IT) {
        items.add(index, item)
        adapter?.notifyItemInserted(index)
        updateEmptyView()
    }

    fun remove(item: IT) {
        val index = items.indexOf(item)
        if (index != -1) removeAt(index)
    }

    fun removeAt(index: Int) {
        items.removeAt(index)
        adapter?.notifyItemRemoved(index)
        updateEmptyView()
    }

    fun indexOfFirst(predicate: (IT) -> Boolean): Int = items.indexOfFirst(predicate)

    /** Rebinds the row, e.g. after the item itself was changed in place. */
    fun invalidateAt(index: Int) {
        adapter?.notifyItemChanged(index)
    }

    private fun updateEmptyView() {
        emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }
}

fun <IT : Any> dataSourceTypedOf(vararg items: IT): DataSource<IT> = DataSource(items.asList())
