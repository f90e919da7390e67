package com.obsatro.online.sdk.common.internal

/**
 * An entry of a searchable list; label() is the text that the list shows and matches.
 */
interface SearchableItem {
    fun label(): String
}
