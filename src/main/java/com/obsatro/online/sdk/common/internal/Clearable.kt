/*
 * Declares a contract for objects that can be emptied and report their current size.
 */
package com.obsatro.online.sdk.common.internal

interface Clearable {
    fun clear()

    fun size(): Int
}
