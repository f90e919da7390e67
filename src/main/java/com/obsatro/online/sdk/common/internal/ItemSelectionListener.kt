package com.obsatro.online.sdk.common.internal

/**
 * Told when an item of a list is chosen (AddressAdapter's rows in SearchLocationFragment).
 */
interface ItemSelectionListener {
    fun onItemSelected(item: Any)
}
