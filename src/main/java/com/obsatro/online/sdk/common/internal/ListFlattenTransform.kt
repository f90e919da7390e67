/*
 * Fetches rows from the source's items DAO and flattens a list of lists into one list.
 */
package com.obsatro.online.sdk.common.internal

class ListFlattenTransform(val source: QuerySource) : QueryTask() {
    override fun map(value: Any?): Any? {
        // A null or non-list value fails here through the unchecked cast and the !!.
        val list = value as List<List<Any?>>?
        return list!!.flatten().toList()
    }

    override suspend fun fetch(): Any? {
        return (source.holder.dao as ItemsDao).query(null)
    }
}
