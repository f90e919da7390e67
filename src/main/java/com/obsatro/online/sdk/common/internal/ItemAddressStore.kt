/*
 * Interface for storage that lists every ItemAddress and saves one at a time.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.room.itemaddress.ItemAddress

interface ItemAddressStore {
    val all: List<ItemAddress>
    fun save(address: ItemAddress)
}
