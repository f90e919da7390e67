package com.obsatro.online.sdk.common.internal;

import android.database.Cursor;

import com.tallerio.api.model.GenericKeyValue;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This DAO works on the genericKeyValue table, which has key and value columns.
 */
public final class GenericKeyValueDaoImpl implements GenericKeyValueDao {
    public final ys4 database;
    public final GenericKeyValueInsertionAdapter insertionAdapter;

    public GenericKeyValueDaoImpl(ys4 roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new GenericKeyValueInsertionAdapter(roomDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * All rows are written in one transaction. endTransaction always runs in finally, and
     * setTransactionSuccessful is reached only after every row is bound. Given INSERT OR REPLACE,
     * a duplicate key keeps the last value in the list.
     */
    @Override
    public final void setAll(List<GenericKeyValue> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            GenericKeyValueInsertionAdapter genericKeyValueInsertionAdapter = this.insertionAdapter;
            he5 acquire = genericKeyValueInsertionAdapter.a();
            try {
                Iterator<GenericKeyValue> it = list.iterator();
                while (it.hasNext()) {
                    genericKeyValueInsertionAdapter.d(acquire, it.next());
                    acquire.P0();
                }
                genericKeyValueInsertionAdapter.c(acquire);
                this.database.setTransactionSuccessful();
            } catch (Throwable th) {
                // The statement is handed back on failure as well, before the throwable is
                // rethrown.
                genericKeyValueInsertionAdapter.c(acquire);
                throw th;
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final String get(String str) {
        at4 obtain = at4.f("SELECT value FROM genericKeyValue WHERE `key`=?", 1);
        if (str == null) {
            obtain.r0(1);
        } else {
            obtain.A(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = this.database.query(obtain, null);
        try {
            return query.moveToFirst() ? query.isNull(0) ? null : query.getString(0) : null;
        } finally {
            query.close();
            obtain.h();
        }
    }

    @Override
    public final boolean isEmpty() {
        boolean z = false;
        // The query yields 1 for an empty table and 0 otherwise. If the cursor has no row, the
        // result stays false.
        at4 obtain = at4.f("SELECT COUNT(`key`) == 0 FROM genericKeyValue", 0);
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
            obtain.h();
        }
    }
}
