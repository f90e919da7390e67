/*
 * Keeps entries rows in SQLite through EntriesDbHelper and moves them through numbered states.
 * insertSession adds rows in state 0, updateSession claims a batch for a process id by setting
 * state 1, and queryByProcessId reads those claimed rows back. trimSessions sets a chosen state on
 * listed ids, saveSessions deletes listed ids, and clearSessions releases every row. Each method
 * is @Synchronized on this instance and catches any exception, logging it and returning its
 * default.
 */
package com.obsatro.online.sdk.common.internal

import android.content.ContentValues
import android.util.Log

class EntriesDataSource(
        private val sqLiteHelper: EntriesDbHelper,
        config: SessionStoreConfig
) : AbstractSessionStore(config) {

    /**
     * Removes the rows whose ids EntryUtils.joinIds puts in the IN clause; the id text is written
     * into the SQL rather than bound.
     */
    @Synchronized
    override fun saveSessions(list: List<EntryRecord>?) {
        val database = sqLiteHelper.openDatabase()

        try {
            database.delete("entries", "id IN (" + EntryUtils.joinIds(list) + ")", null)
        } catch (e: Exception) {
            Log.e("", "", e)
        }
    }

    /**
     * Returns up to limit distinct claimed rows (state 1) of the given process and type, oldest id
     * first. No match gives an empty list, and a failure gives whatever was read before it.
     */
    @Synchronized
    override fun queryByProcessId(processId: String, type: String?, limit: Int): List<EntryRecord> {
        val list = ArrayList<EntryRecord>()
        val selection = "state=? AND process_id=? AND type=?"
        val selectionArgs = arrayOf(Integer.toString(1), processId, type)

        try {
            sqLiteHelper.openDatabase()
                    .query(
                            true,
                            "entries",
                            null,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            "id ASC",
                            Integer.toString(limit)
                    )
                    .use { cursor ->
                        cursor.moveToFirst()

                        while (!cursor.isAfterLast) {
                            // With every column selected, indexes 0 to 6 follow the table's column
                            // order, which must line up with EntryRecord's parameters.
                            val entry = EntryRecord(
                                    cursor.getLong(0),
                                    cursor.getString(1),
                                    cursor.getString(2),
                                    cursor.getInt(3),
                                    cursor.getString(4),
                                    cursor.getString(5),
                                    cursor.getString(6)
                            )

                            list.add(entry)
                            cursor.moveToNext()
                        }
                    }
        } catch (e: Exception) {
            Log.e("", "", e)
        }

        return list
    }

    /**
     * Returns the new row id, or -1 when the insert fails or throws. meta_data is left unset when
     * null, and version is stored as text.
     */
    @Synchronized
    override fun insertSession(type: String?, content: String?, metaData: String?): Long {
        var result: Long = -1L

        try {
            val values = ContentValues()

            values.put("type", type)
            values.put("content", content)
            values.put("state", 0)

            if (metaData != null)
                values.put("meta_data", metaData)

            values.put("version", Integer.toString(EntryDefaults.version))

            result = sqLiteHelper.openDatabase().insert("entries", null, values)

            if (result < 0)
                Log.e(
                        "EntriesDataSource",
                        "Unable to insert record into the entries, values: $content"
                )
        } catch (e: Exception) {
            Log.e("", "", e)
        }

        return result
    }

    /**
     * Claims up to EntryDefaults.batchLimit rows of the given type: those in state 0 or 3, or in
     * state 1 with no process id. For rows in state 0, state 3, state 1 without a process and
     * state 1 with process p, the first three are claimed.
     */
    @Synchronized
    override fun updateSession(processId: String, type: String?) {
        try {
            val cursor = sqLiteHelper.openDatabase().query(
                    true,
                    "entries",
                    arrayOf("id"),
                    "(state=? OR state=? OR (state=? AND process_id IS NULL)) AND type=?",
                    arrayOf(
                            "0",
                            "3",
                            "1",
                            type
                    ),
                    null,
                    null,
                    "id ASC",
                    Integer.toString(EntryDefaults.batchLimit)
            ) ?: return

            cursor.use {
                // processId is bound as an argument instead of being written into the SQL text
                val statement = sqLiteHelper.openDatabase().compileStatement(
                        "UPDATE entries SET state=1, process_id=? WHERE id=?;"
                )
                statement.use {
                    // Index 1 stays bound across executions, so only the id at index 2 is rebound
                    // for each row.
                    statement.bindString(1, processId)

                    cursor.moveToFirst()

                    while (!cursor.isAfterLast) {
                        statement.bindLong(2, cursor.getLong(0))

                        statement.execute()
                        cursor.moveToNext()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("", "", e)
        }
    }

    @Synchronized
    override fun clearSessions() {
        val database = sqLiteHelper.openDatabase()

        try {
            // Releases every row of every type, so all claimed and state-3 rows can be claimed
            // again.
            database.execSQL("UPDATE entries SET state=0, process_id=NULL;")
        } catch (e: Exception) {
            Log.e("", "", e)
        }
    }

    @Synchronized
    override fun trimSessions(list: List<EntryRecord>?, state: Int) {
        val database = sqLiteHelper.openDatabase()

        try {
            // state is an Int, so interpolating it into the SQL yields only digits.
            database.execSQL(
                    "UPDATE entries SET state=$state WHERE id IN (" + EntryUtils.joinIds(list) + ");"
            )
        } catch (e: Exception) {
            Log.e("", "", e)
        }
    }
}
