/*
 * Each time an item is selected, it reads every currently selected item from the screen's items
 * view and passes them to showVehicleIcons, and it ignores clearing of the selection.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.components.HorizontalSelectItems
import com.tallerio.objects.GenericDictionary

class SelectItemsListener(private val screen: AddEditChargerFragment) : OnItemClickListener {

    override fun onItemSelected(item: GenericDictionary) {
        screen.apply {
            binding.run {
                // The cast throws if itemsView is not a HorizontalSelectItems.
                showVehicleIcons((this.itemsView as HorizontalSelectItems).getSelectedItems())
            }
        }
    }

    override fun onSelectionCleared() {
    }
}
