/*
 * Per-index lookup of an enabled flag, a label and a description.
 */
package com.obsatro.online.sdk.common.internal

interface IndexedStringTable {

    fun isEnabled(index: Int): Boolean

    fun label(index: Int): String

    fun description(index: Int): String
}
