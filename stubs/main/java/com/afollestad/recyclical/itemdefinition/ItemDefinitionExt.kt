// Stand-in for the recyclical library (com.afollestad.recyclical): a small replacement written
// from the app's callers — the click hook for a child view of a row.
package com.afollestad.recyclical.itemdefinition

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.SelectionStateProvider

/** Clicks on the child view that [view] picks from each holder call [block] with the row's index. */
fun <IT : Any, VH : RecyclerView.ViewHolder, VT : View> ItemDefinition<IT, VH>.onChildViewClick(
    view: VH.() -> VT,
    block: SelectionStateProvider<IT>.(index: Int, view: VT) -> Unit
) {
    addChildClick(view, block)
}
