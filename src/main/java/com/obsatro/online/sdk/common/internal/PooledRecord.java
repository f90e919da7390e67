/*
 * Holds the bound arguments of one SQL statement in reusable per-index arrays and recycles
 * instances through a shared pool keyed by capacity. obtain hands out the smallest pooled record
 * that fits the requested argument count, or a new one. Callers bind values by 1-based index and
 * later replay them onto a program with bindTo. release must be called to return a record, since
 * close does nothing, and release trims the pool when it grows large. All pool access synchronizes
 * on POOL.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class PooledRecord implements SqlQuery, SqlProgram {
    public static final TreeMap<Integer, PooledRecord> POOL = new TreeMap<>();
    public volatile String tag;
    public final int capacity;
    public int used;

    public final int[] bindingTypes;
    public final long[] longBindings;
    public final double[] doubleBindings;
    public final String[] stringBindings;
    public final byte[][] blobBindings;

    public static PooledRecord obtain(String tag, int i) {
        TreeMap<Integer, PooledRecord> pooledStatements = PooledRecord.POOL;
        synchronized (pooledStatements) {
            // ceilingEntry picks the smallest capacity that is at least i. With pooled capacities
            // 4 and 12, a request for 5 takes the record of capacity 12 and sets used to 5.
            Map.Entry<Integer, PooledRecord> ceilingEntry = pooledStatements.ceilingEntry(i);
            if (ceilingEntry != null) {
                pooledStatements.remove(ceilingEntry.getKey());
                PooledRecord value = ceilingEntry.getValue();
                value.tag = tag;
                value.used = i;
                return value;
            }
        }
        // Created outside the lock, since a new record touches no shared state.
        PooledRecord pooledStatement = new PooledRecord(i);
        pooledStatement.tag = tag;
        pooledStatement.used = i;
        return pooledStatement;
    }

    @Override
    public final void close() {
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final void bindString(int i, String str) {
        this.bindingTypes[i] = 4;
        this.stringBindings[i] = str;
    }

    @Override
    public final void bindDouble(int i, double d) {
        this.bindingTypes[i] = 3;
        this.doubleBindings[i] = d;
    }

    @Override
    public final void bindNull(int i) {
        this.bindingTypes[i] = 1;
    }

    @Override
    public final void bindLong(int i, long j) {
        this.bindingTypes[i] = 2;
        this.longBindings[i] = j;
    }

    @Override
    public final void bindTo(SqlProgram program) {
        int i = this.used;
        // Walks indexes 1 to used only, so slots above used in a larger pooled record are never
        // sent; a type of 0 matches no case and binds nothing.
        for (int i2 = 1; i2 <= i; i2++) {
            // binding types: 1 null, 2 long, 3 double, 4 string, 5 blob
            int type = this.bindingTypes[i2];
            if (type == 1) {
                ((StatementBinder) program).bindNull(i2);
            } else if (type == 2) {
                ((StatementBinder) program).bindLong(i2, this.longBindings[i2]);
            } else if (type == 3) {
                ((StatementBinder) program).bindDouble(i2, this.doubleBindings[i2]);
            } else if (type == 4) {
                ((StatementBinder) program).bindString(i2, this.stringBindings[i2]);
            } else if (type == 5) {
                ((StatementBinder) program).bindBlob(i2, this.blobBindings[i2]);
            }
        }
    }

    public final void release() {
        TreeMap<Integer, PooledRecord> pooledStatements = PooledRecord.POOL;
        synchronized (pooledStatements) {
            // put replaces any record already stored under the same capacity.
            pooledStatements.put(this.capacity, this);
            // Above 15 entries the largest capacities are dropped until 10 remain; with 16
            // entries, for example, 6 are removed from the top.
            if (pooledStatements.size() > 15) {
                int size = pooledStatements.size() - 10;
                Iterator<Integer> it = pooledStatements.descendingKeySet().iterator();
                while (true) {
                    int i = size - 1;
                    if (size > 0) {
                        it.next();
                        it.remove();
                        size = i;
                    } else {
                        return;
                    }
                }
            }
        }
    }

    public PooledRecord(int i) {
        this.capacity = i;
        // One extra slot makes indexes 1 through capacity valid; bindTo never reads index 0.
        int i2 = i + 1;
        this.bindingTypes = new int[i2];
        this.longBindings = new long[i2];
        this.doubleBindings = new double[i2];
        this.stringBindings = new String[i2];
        this.blobBindings = new byte[i2][];
    }
}
