/*
 * Declares a store of key-value pairs that is written in bulk and read by key or whole.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.GenericKeyValue

interface GenericKeyValueDao {

    fun setAll(keyValues : List<GenericKeyValue>)

    fun get(key : String): String?

    fun isEmpty() : Boolean

    fun getAll(): List<GenericKeyValue>

}
