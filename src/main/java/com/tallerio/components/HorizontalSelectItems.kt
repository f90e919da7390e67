/*
 * Shows a horizontal, scrollable row of GenericDictionary items through a RecyclerView whose
 * horizontal layout manager is set once in init. Each data setter (setSelectedIds, setItems,
 * setItemsForType) builds a new HorizontalSelectAdapter from the current flags and attaches it.
 * Because of that, setIsMultiSelect and setLayoutItem affect only the next data setter call.
 * Selection lives in the adapter's selectedItemsList, and every getter reads from there. Any
 * method that reads `adapter` directly, other than setSelectedItem, throws if no data setter has
 * run yet.
 */
package com.tallerio.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Plug
import com.tallerio.gocharge.R
import com.tallerio.objects.GenericDictionary
import com.obsatro.online.sdk.common.internal.HorizontalSelectAdapter
import com.obsatro.online.sdk.common.internal.OnItemClickListener

class HorizontalSelectItems(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {
    /**
     * Set only by the data setters, and replaced by each one, so listeners and flags set on an
     * earlier adapter are lost.
     */
    private lateinit var adapter: HorizontalSelectAdapter
    private var allowMultiple = true
    private var compact = false
    private var autoScroll = false
    /**
     * Holds the selection for setSelectedItem before it is copied into the adapter.
     */
    private val selectedItems: MutableList<GenericDictionary> = mutableListOf()
    private var items: MutableList<GenericDictionary>? = null
    private var layoutItem = -1


    init {
        orientation = HORIZONTAL

        LayoutInflater.from(context).inflate(R.layout.component_horizontal_select_items, this, true)

        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.HorizontalSelectItems, 0, 0)

        try {
            // Style attributes are read by index, so these numbers must match the order of the
            // HorizontalSelectItems styleable.
            allowMultiple = ta.getBoolean(1, false)
            ta.getBoolean(2, true)
            compact = ta.getBoolean(3, false)
            autoScroll = ta.getBoolean(0, false)
        } finally {
            ta.recycle()
        }

        
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The layout manager stays on the RecyclerView across adapter swaps, so it is not set
        // again in the setters.
        findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = layoutManager
    }


    /**
     * Matches each saved id against every item's id, so the selection follows the order of
     * itemsSaved. Ids with no match are dropped, and an id listed twice is selected twice.
     * Example: items with ids a, b, c and saved [c, a] give the selection [c, a]. A null
     * itemsSaved gives an empty selection.
     */
    fun setSelectedIds(data: MutableList<GenericDictionary>, itemsSaved: List<String>?) {
        val selectedObjs = mutableListOf<GenericDictionary>()
        items = data
        if (itemsSaved != null){
            for (value in itemsSaved){
                items?.forEach {
                    if (value == it.id){
                        selectedObjs.add(it)
                    }
                }
            }
        }
        adapter = HorizontalSelectAdapter(data, selectedObjs, allowMultiple, context, false, layoutItem, compact, null, autoScroll)
        val rec = findViewById<RecyclerView>(R.id.recyclerView)!!
        rec.adapter = adapter
    }

    /**
     * Returns null rather than an empty list when nothing is selected; the ids come in selection
     * order.
     */
    fun getSelectedIds(): List<String>? {
        val response = mutableListOf<String>()
        adapter.selectedItemsList.forEach {
            response.add(it.id)
        }
        return if (response.isEmpty()) null else response
    }

    /**
     * With several items selected, this gives the first entry in selectedItemsList, not the first
     * in display order.
     */
    fun getSelectedItem(): GenericDictionary? {
        return if (adapter.selectedItemsList.isNotEmpty()) adapter.selectedItemsList[0] else null
    }

    /**
     * Returns the adapter's own list, so changing it changes the selection without refreshing the
     * view.
     */
    fun getSelectedItems(): MutableList<GenericDictionary> {
        return adapter.selectedItemsList
    }


    /**
     * Replaces the whole selection with at most one item; null clears it.
     */
    fun setSelectedItem(item: GenericDictionary?) {
        selectedItems.clear()
        if (item != null) {
            selectedItems.add(item)
        }
        // Without an adapter the item is only staged, and nothing on screen changes.
        if (::adapter.isInitialized) {
            adapter.selectedItemsList.clear()
            adapter.selectedItemsList.addAll(selectedItems)
            adapter.notifyDataSetChanged()
        }
    }


    fun getItems(): MutableList<GenericDictionary> {
        return items ?: mutableListOf()
    }

    /**
     * Starts with an empty selection, unlike setItemsForType, which preselects the first item.
     */
    fun setItems(values: MutableList<GenericDictionary>) {
        items = values
        adapter = HorizontalSelectAdapter(values, mutableListOf(), allowMultiple, context, false, layoutItem, compact, null, autoScroll)
        val rec = findViewById<RecyclerView>(R.id.recyclerView)!!
        rec.adapter = adapter
    }

    /**
     * The data list must not be empty, because data[0] is preselected. For type "009" or "003",
     * every item's object must be a Plug, or the cast throws. The status change is made on the
     * caller's objects.
     */
    fun setItemsForType(data: MutableList<GenericDictionary>, type: String?) {
        if (type == "009" || type == "003"){
            data.forEach {
                (it.`object` as Plug).status = "0"
            }
        }
        items = data

        adapter = HorizontalSelectAdapter(
            data,
            mutableListOf<GenericDictionary>(data[0]),
            allowMultiple,
            context,
            true,
            layoutItem,
            compact,
            type,
            autoScroll
        )

        val rec = findViewById<RecyclerView>(R.id.recyclerView)!!
        rec.adapter = adapter

    }


    /**
     * setItems must run first, because it replaces the adapter and would drop a listener attached
     * earlier.
     */
    fun setItemsAndListener(values: MutableList<GenericDictionary>, listener: OnItemClickListener) {
        setItems(values)
        adapter.mSelectionListener = listener
    }

    fun setIsMultiSelect(value: Boolean){
        allowMultiple = value
    }


    fun setLayoutItem(value: Int){
        layoutItem = value
    }


    fun setOnSelectListener(listener: OnItemClickListener) {
        adapter.mSelectionListener = listener
    }


    /**
     * The flag goes on the current adapter only, so the next data setter loses it.
     */
    fun resetAdapter(){
        adapter.autoSelect = true
    }

    /**
     * Sets only the adapter's current position and redraws row 0; selectedItemsList is left
     * unchanged.
     */
    fun selectFirst() {
        val items = adapter.itemsList
        if (!items.isNullOrEmpty()) {
            adapter.selectedCurrentPosition = 0
            adapter.notifyItemChanged(0)
        }
    }


    /**
     * The argument is an item, not an index. It is added only if the adapter doesn't already count
     * it as selected. Its row is found with indexOf, which compares by equals.
     */
    fun addSelectedItem(position: GenericDictionary) {
        val items = adapter.itemsList
        if (!items.isNullOrEmpty() && !adapter.isItemSelected(position)) {
            adapter.selectedItemsList.add(position)
            adapter.selectedCurrentPosition = items.indexOf(position)
            adapter.notifyItemChanged(items.indexOf(position))
        }
    }
}
