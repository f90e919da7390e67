package com.obsatro.online.sdk.common.internal;

import androidx.room.SharedSQLiteStatement;

public final class UpdateLimitsStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE AppData SET chargersGroupsLimit = ?, chargersLimit= ?, chargingAreasLimit=?,comparatorLimit=?,driversLimit=?, evioBoxLimit=?, evsLimit=?,fleetsLimit=?, groupOfDriversLimit=?,packageName=?, packageType=?, rfidCardsLimit=?, routerLimit=?, searchChargersLimit=?, searchLocationsLimit=?, tariffsLimit=?, userInChargerGroupsLimit=?";
    }

    public UpdateLimitsStatement(AppDatabase2 roomDatabase) {
        super(roomDatabase);
    }
}
