/*
 * Shows the empty view while the adapter has no items: one observer follows the current adapter,
 * and each change, new adapter or new empty view re-runs checkEmpty.
 */
package com.dravetix.code.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that shows an optional empty view while its adapter has no items. */
class RecyclerViewEmptySupport @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var emptyView: View? = null

    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = checkEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkEmpty()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer is removed from the old adapter before the swap, so a dropped adapter stops
        // toggling the empty view.
        getAdapter()?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        checkEmpty()
    }

    fun setEmptyView(view: View?) {
        emptyView = view
        checkEmpty()
    }

    private fun checkEmpty() {
        // A null adapter counts as zero items, so the empty view shows.
        emptyView?.visibility = if ((adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
    }
}
