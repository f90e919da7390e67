/*
 * Hands out compiled SQL statements from a Room database, caching one instance and reusing it
 * while it is free. acquire must run off the main thread, and each acquire should be paired with
 * release so the cached statement becomes free again. If the cached one is busy, a fresh statement
 * is compiled from createQuery for that caller.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CachedStatement {
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public final RoomDatabase database;
    public volatile SupportSQLiteStatement statement;

    public abstract String createQuery();

    public final SupportSQLiteStatement acquire() {
        database.assertNotMainThread();
        SupportSQLiteStatement statement;
        // Reuse the cached statement when it is free, otherwise compile a fresh one
        if (this.inUse.compareAndSet(false, true)) {
            if (this.statement == null) {
                String sql = createQuery();
                this.statement = database.compileStatement(sql);
            }
            statement = this.statement;
        } else {
            String sql = createQuery();
            statement = database.compileStatement(sql);
        }
        return statement;
    }

    public final void release(SupportSQLiteStatement statement) {
        // Statements compiled under contention fail this identity check, so releasing one leaves
        // the cached statement's busy flag unchanged.
        if (statement == this.statement) {
            this.inUse.set(false);
        }
    }

    public CachedStatement(RoomDatabase database) {
        this.database = database;
    }
}
