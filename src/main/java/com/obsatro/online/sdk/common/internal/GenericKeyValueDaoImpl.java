/*
 * Reads and writes string key-value rows in the genericKeyValue table of a Room database, using
 * the separate insertion adapter for writes. Every method asserts it is not inside a suspending
 * transaction, runs its SQL on the calling thread, and releases its cursor and query or statement
 * in finally blocks. setAll upserts a batch in one transaction, while get, isEmpty and getAll each
 * run a single read query.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.tallerio.api.model.GenericKeyValue;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GenericKeyValueDaoImpl implements GenericKeyValueDao {
    public final RoomDatabase database;
    public final GenericKeyValueInsertionAdapter insertionAdapter;

    public GenericKeyValueDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new GenericKeyValueInsertionAdapter(roomDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * This upserts rather than replaces the table: rows whose keys are absent from the list stay.
     * An empty list commits a transaction that changes nothing.
     */
    @Override
    public final void setAll(List<GenericKeyValue> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            GenericKeyValueInsertionAdapter genericKeyValueInsertionAdapter = this.insertionAdapter;
            // One compiled statement is reused for every row, with its two parameters rebound each
            // time.
            SupportSQLiteStatement acquire = genericKeyValueInsertionAdapter.acquire();
            try {
                Iterator<GenericKeyValue> it = list.iterator();
                while (it.hasNext()) {
                    genericKeyValueInsertionAdapter.bind(acquire, it.next());
                    acquire.executeInsert();
                }
                // On success the statement is released before the transaction is marked
                // successful. On any Throwable it is released and rethrown,
                // setTransactionSuccessful is skipped, and endTransaction rolls back every row
                // inserted so far.
                genericKeyValueInsertionAdapter.release(acquire);
                this.database.setTransactionSuccessful();
            } catch (Throwable th) {
                genericKeyValueInsertionAdapter.release(acquire);
                throw th;
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final String get(String str) {
        RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT value FROM genericKeyValue WHERE `key`=?", 1);
        // A null key binds SQL NULL. Because `key`=NULL is never true in SQL, this lookup then
        // returns null.
        if (str == null) {
            obtain.bindNull(1);
        } else {
            obtain.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = this.database.query(obtain, null);
        try {
            // Returns null both when no row matches and when the stored value is NULL, so callers
            // cannot tell the two apart. Only the first matching row is read.
            return query.moveToFirst() ? query.isNull(0) ? null : query.getString(0) : null;
        } finally {
            query.close();
            obtain.release();
        }
    }

    @Override
    public final boolean isEmpty() {
        boolean z = false;
        // SQLite evaluates the comparison to 1 or 0, so 1 means empty. COUNT(`key`) skips NULL
        // keys, so a table holding only NULL-key rows also reports empty.
        RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT COUNT(`key`) == 0 FROM genericKeyValue", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = this.database.query(obtain, null);
        try {
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    z = true;
                }
            }
            return z;
        } finally {
            query.close();
            obtain.release();
        }
    }

    @Override
    public final List<GenericKeyValue> getAll() {
        RoomSQLiteQuery obtain = RoomSQLiteQuery.acquire("SELECT `key`, value FROM genericKeyValue", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = this.database.query(obtain, null);
        try {
            // The list is pre-sized to the cursor's row count. Keys are read without a null check,
            // while NULL values become null.
            java.util.ArrayList<GenericKeyValue> list = new java.util.ArrayList<GenericKeyValue>(query.getCount());
            while (query.moveToNext()) {
                list.add(new GenericKeyValue(query.getString(0), query.isNull(1) ? null : query.getString(1)));
            }
            return list;
        } finally {
            query.close();
            obtain.release();
        }
    }
}
