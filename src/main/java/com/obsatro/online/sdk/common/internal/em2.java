package com.obsatro.online.sdk.common.internal;

import android.database.Cursor;

import com.tallerio.api.model.Address;
import com.tallerio.room.itemaddress.ItemAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class em2 implements dm2 {
    public final ys4 a;
    public final em2$a b;
    public em2(ys4 database) {
        this.a = database;
        new AtomicBoolean(false);
        this.b = new em2$a(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public final void a(ItemAddress itemAddress) {
        this.a.assertNotSuspendingTransaction();
        this.a.beginTransaction();
        try {
            this.b.e(itemAddress);
            this.a.setTransactionSuccessful();
        } finally {
            this.a.endTransaction();
        }
    }

    @Override
    public final List<ItemAddress> getAll() {
        at4 roomSQLiteQueryAcquire = at4.f("SELECT * FROM itemaddress", 0);
        this.a.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.a.query(roomSQLiteQueryAcquire, null);
        try {
            int columnIndexOrThrow = dt0.a(cursorQuery, "");
            int columnIndexOrThrow2 = dt0.a(cursorQuery, "name");
            int columnIndexOrThrow3 = dt0.a(cursorQuery, "sub_name");
            int columnIndexOrThrow4 = dt0.a(cursorQuery, "latitude");
            int columnIndexOrThrow5 = dt0.a(cursorQuery, "longitude");
            int columnIndexOrThrow6 = dt0.a(cursorQuery, "type");
            int columnIndexOrThrow7 = dt0.a(cursorQuery, "city");
            int columnIndexOrThrow8 = dt0.a(cursorQuery, "country");
            int columnIndexOrThrow9 = dt0.a(cursorQuery, "number");
            int columnIndexOrThrow10 = dt0.a(cursorQuery, "street");
            int columnIndexOrThrow11 = dt0.a(cursorQuery, "zipCode");
            int columnIndexOrThrow12 = dt0.a(cursorQuery, "floor");
            int columnIndexOrThrow13 = dt0.a(cursorQuery, "state");
            int columnIndexOrThrow14 = dt0.a(cursorQuery, "countryCode");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                String string3 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                Double dValueOf = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getDouble(columnIndexOrThrow4);
                Double dValueOf2 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getDouble(columnIndexOrThrow5);
                Integer numValueOf = cursorQuery.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow6));
                Address address = cursorQuery.isNull(columnIndexOrThrow7) && cursorQuery.isNull(columnIndexOrThrow8) && cursorQuery.isNull(columnIndexOrThrow9) && cursorQuery.isNull(columnIndexOrThrow10) && cursorQuery.isNull(columnIndexOrThrow11) && cursorQuery.isNull(columnIndexOrThrow12) && cursorQuery.isNull(columnIndexOrThrow13) && cursorQuery.isNull(columnIndexOrThrow14) ? null : new Address(cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10), cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11), cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12), cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13), cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14));
                arrayList.add(new ItemAddress(string, string2, string3, dValueOf, dValueOf2, numValueOf, address));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.h();
        }
    }
}
