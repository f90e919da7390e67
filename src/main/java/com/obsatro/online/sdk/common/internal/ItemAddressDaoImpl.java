/*
 * Saves and loads ItemAddress rows through a Room database. a() writes one address inside a
 * transaction using ItemAddressInsertionAdapter, whose INSERT OR REPLACE overwrites any row it
 * conflicts with. getAll() runs a plain SELECT over itemaddress and rebuilds each row, including
 * its nested Address, from the cursor.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.tallerio.api.model.Address;
import com.tallerio.room.itemaddress.ItemAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ItemAddressDaoImpl implements ItemAddressDao {
    /**
     * The database that both methods use for transactions and queries.
     */
    public final RoomDatabase a;
    /**
     * Compiles the insert statement and binds an ItemAddress into it; a() is its only caller here.
     */
    public final ItemAddressInsertionAdapter b;
    public ItemAddressDaoImpl(RoomDatabase database) {
        this.a = database;
        new AtomicBoolean(false);
        this.b = new ItemAddressInsertionAdapter(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public final void a(ItemAddress itemAddress) {
        this.a.assertNotSuspendingTransaction();
        this.a.beginTransaction();
        // setTransactionSuccessful is reached only if the insert does not throw, so endTransaction
        // in finally commits on success and rolls back on failure.
        try {
            this.b.insert(itemAddress);
            this.a.setTransactionSuccessful();
        } finally {
            this.a.endTransaction();
        }
    }

    @Override
    public final List<ItemAddress> getAll() {
        // The query takes no arguments, hence the 0; it is returned to Room's pool in the finally
        // block.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM itemaddress", 0);
        this.a.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.a.query(roomSQLiteQueryAcquire, null);
        try {
            // Each lookup throws IllegalArgumentException if the column is missing from the
            // result, so a schema without one of these fourteen columns fails before any row is
            // read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sub_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "latitude");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "longitude");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "city");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "country");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "number");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "street");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "zipCode");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "floor");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "state");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "countryCode");
            // The list is sized to the row count, and an empty table gives an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // A SQL NULL in any column becomes a Java null. The numeric columns are boxed so
                // that NULL can be kept apart from 0.
                String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                String string3 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                Double dValueOf = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getDouble(columnIndexOrThrow4);
                Double dValueOf2 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getDouble(columnIndexOrThrow5);
                Integer numValueOf = cursorQuery.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow6));
                // The Address is null only when all eight columns from city to countryCode are
                // NULL. A row with only country set still gets an Address, with country filled and
                // the other seven fields null.
                Address address = cursorQuery.isNull(columnIndexOrThrow7) && cursorQuery.isNull(columnIndexOrThrow8) && cursorQuery.isNull(columnIndexOrThrow9) && cursorQuery.isNull(columnIndexOrThrow10) && cursorQuery.isNull(columnIndexOrThrow11) && cursorQuery.isNull(columnIndexOrThrow12) && cursorQuery.isNull(columnIndexOrThrow13) && cursorQuery.isNull(columnIndexOrThrow14) ? null : new Address(cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10), cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11), cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12), cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13), cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14));
                arrayList.add(new ItemAddress(string, string2, string3, dValueOf, dValueOf2, numValueOf, address));
            }
            return arrayList;
        } finally {
            // Runs even if reading throws, so the cursor is always closed and the query released.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }
}
