/*
 * Holds an optional head item and its list; default empty.
 */
package com.obsatro.online.sdk.common.internal

class ItemListHolder2(val head: ListItem?, val items: List<ListItem>) {

    constructor() : this(null, emptyList())

}
