/*
 * Wraps a fixed item list as an ItemListProvider with no excluded items and no extras.
 */
package com.obsatro.online.sdk.common.internal

class ItemListHolder(
    override val items: List<LazyPackageContext>
) : ItemListProvider {
    override val excludedItems: Set<LazyPackageContext> = emptySet()
    override val extras: List<LazyPackageContext> = emptyList()
}
