/*
 * Supplies the SQL for AppDataDao.updateLimits. As a shared Room statement it is compiled once and
 * handed out through acquire and release. It has no WHERE clause, so it updates every AppData row,
 * and its seventeen placeholders are bound in the order they are listed.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class UpdateLimitsStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // driversInGroupDriversLimit is absent from the SET list, so this update leaves that
        // column unchanged.
        return "UPDATE AppData SET chargersGroupsLimit = ?, chargersLimit= ?, chargingAreasLimit=?,comparatorLimit=?,driversLimit=?, evioBoxLimit=?, evsLimit=?,fleetsLimit=?, groupOfDriversLimit=?,packageName=?, packageType=?, rfidCardsLimit=?, routerLimit=?, searchChargersLimit=?, searchLocationsLimit=?, tariffsLimit=?, userInChargerGroupsLimit=?";
    }

    public UpdateLimitsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
