// Stand-in for the recyclical library (com.afollestad.recyclical): a small replacement written
// from the app's callers — the setup DSL, item definitions picked by item class, click hooks.
package com.afollestad.recyclical

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.DataSource

/** Receiver of click blocks: the item of the clicked row. */
class SelectionStateProvider<IT>(val item: IT)

class ItemDefinition<IT : Any, VH : RecyclerView.ViewHolder>(
    internal val itemClass: Class<IT>,
    @LayoutRes internal val layoutRes: Int
) {
    private var creator: ((View) -> VH)? = null
    private var binder: (VH.(Int, IT) -> Unit)? = null
    private var clicker: (SelectionStateProvider<IT>.(Int) -> Unit)? = null
    private val childClicks = mutableListOf<(VH, () -> Int, (Int) -> IT) -> Unit>()

    fun onBind(creator: (View) -> VH, block: VH.(index: Int, item: IT) -> Unit) {
        this.creator = creator
        binder = block
    }

    fun onClick(block: SelectionStateProvider<IT>.(index: Int) -> Unit) {
        clicker = block
    }

    internal fun <VT : View> addChildClick(view: VH.() -> VT, block: SelectionStateProvider<IT>.(Int, VT) -> Unit) {
        childClicks += { holder, position, itemAt ->
            val child = holder.view()
            child.setOnClickListener {
                val i = position()
                if (i != RecyclerView.NO_POSITION) SelectionStateProvider(itemAt(i)).block(i, child)
            }
        }
    }

    /** Creates the holder and wires the click hooks, which read the row's position at click time. */
    internal fun create(parent: ViewGroup, itemAt: (Int) -> Any): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        val create = checkNotNull(creator) { "onBind was not called for ${itemClass.name}" }
        val holder = create(view)
        @Suppress("UNCHECKED_CAST")
        val typed = { i: Int -> itemAt(i) as IT }
        val position = { holder.bindingAdapterPosition }
        clicker?.let { block ->
            view.setOnClickListener {
                val i = position()
                // The receiver made here carries only the item, whereas recyclical's selection
                // state provider also offers selection calls such as isSelected and
                // toggleSelection.
                if (i != RecyclerView.NO_POSITION) SelectionStateProvider(typed(i)).block(i)
            }
        }
        childClicks.forEach { it(holder, position, typed) }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    internal fun bind(holder: RecyclerView.ViewHolder, index: Int, item: Any) {
        binder?.invoke(holder as VH, index, item as IT)
    }
}

class RecyclicalSetup internal constructor(val recyclerView: RecyclerView) {
    private var source: DataSource<*>? = null
    private var empty: View? = null
    private var manager: RecyclerView.LayoutManager? = null
    internal val definitions = mutableListOf<ItemDefinition<*, *>>()

    fun withDataSource(dataSource: DataSource<*>) {
        source = dataSource
    }

    fun withEmptyView(view: View) {
        empty = view
    }

    fun withLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        manager = layoutManager
    }

    @PublishedApi
    internal fun <IT : Any, VH : RecyclerView.ViewHolder> addItem(
        itemClass: Class<IT>,
        layoutRes: Int
    ): ItemDefinition<IT, VH> = ItemDefinition<IT, VH>(itemClass, layoutRes).also { definitions += it }

    internal fun attach() {
        val dataSource = checkNotNull(source) { "withDataSource was not called" }
        recyclerView.layoutManager = manager ?: LinearLayoutManager(recyclerView.context)
        val adapter = RecyclicalAdapter(dataSource, definitions)
        recyclerView.adapter = adapter
        dataSource.attach(adapter, empty)
    }
}

/** Picks the definition by the item's class: an exact match first, then a superclass match. */
internal class RecyclicalAdapter(
    private val dataSource: DataSource<*>,
    private val definitions: List<ItemDefinition<*, *>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = dataSource.size

    override fun getItemViewType(position: Int): Int {
        val item = dataSource[position]
        var type = definitions.indexOfFirst { it.itemClass == item.javaClass }
        if (type == -1) type = definitions.indexOfFirst { it.itemClass.isInstance(item) }
        check(type != -1) { "No withItem for ${item.javaClass.name}" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        definitions[viewType].create(parent) { dataSource[it] }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        definitions[holder.itemViewType].bind(holder, position, dataSource[position])
    }
}

fun RecyclerView.setup(block: RecyclicalSetup.() -> Unit) {
    RecyclicalSetup(this).apply(block).attach()
}

inline fun <reified IT : Any, VH : RecyclerView.ViewHolder> RecyclicalSetup.withItem(
    @LayoutRes layoutRes: Int,
    block: ItemDefinition<IT, VH>.() -> Unit
) {
    addItem<IT, VH>(IT::class.java, layoutRes).block()
}
