package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev

class EvItemListener(
    val selectedEv: ValueHolder<Ev>,
    val adapter: EvAdapter
) : OptionsMenuListener {
    /**
     * Makes the edited Ev the selected one, puts it in the row of its evId and redraws only that
     * row; a null ev does nothing.
     */
    override fun onEditRequested(ev: Ev?) {
        ev?.run {
            selectedEv.value = this
            adapter.let {
                val index = it.items.indexOfFirst { item -> item.evId == evId }
                it.items[index] = this
                it.notifyItemChanged(index)
            }
        }
    }

    /**
     * Removes the row, reports the shortened list to any listener, then redraws the whole list.
     */
    override fun onRemoveRequested(ev: Ev?) {
        val index = adapter.items.indexOf(ev)
        adapter.items.removeAt(index)
        adapter.listener?.let {
            adapter.items.size
            it.onItemsChanged(adapter.items)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onMessage(s: String?) {
    }
}
