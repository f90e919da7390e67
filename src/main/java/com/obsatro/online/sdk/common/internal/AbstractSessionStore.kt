/*
 * Abstract store of session records: subclasses supply querying, inserting, updating, clearing,
 * trimming and saving. The one concrete read, fetchForProcess, takes the query limit from
 * StoreSettings and passes it to the subclass's queryByProcessId.
 */
package com.obsatro.online.sdk.common.internal

abstract class AbstractSessionStore(val store: StoreSettings) {

    fun fetchForProcess(processId: String, group: String?): List<StoredRecord> {
        val result: List<StoredRecord>

        // The limit is read and the query runs while holding this instance's monitor, so the read
        // cannot interleave with other code that synchronizes on the same store.
        synchronized(this) {
            val limit = store.queryLimit
            synchronized(this) {
                result = queryByProcessId(processId, group, limit)
            }
        }
        return result
    }

    abstract fun queryByProcessId(
        processId: String,
        group: String?,
        limit: Int
    ): List<StoredRecord>

    abstract fun insertSession(
        processId: String,
        data: String,
        extra: String
    ): Long

    abstract fun updateSession(processId: String, data: String)
    abstract fun clearSessions()
    abstract fun trimSessions(
        sessions: List<StoredRecord>,
        index: Int
    )
    abstract fun saveSessions(sessions: List<StoredRecord>)
}
