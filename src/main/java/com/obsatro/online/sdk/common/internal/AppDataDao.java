/*
 * Reads and writes the AppData table through Room. insert stores a whole AppData object via the
 * insertion adapter. The two update methods bind caller values into shared UPDATE statements. get
 * maps the first row back into an AppData with its embedded User and UserPackage. Each write runs
 * in a database transaction that is ended in a finally block, and each shared statement is
 * released after use so later calls can reuse it. The database and the three statement helpers are
 * created together in the constructor and shared by every call.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.tallerio.api.model.UserPackage;
import com.tallerio.room.appdata.AppData;
import com.tallerio.room.entities.User;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppDataDao implements AppDataAccess {
    public final RoomDatabase database;
    /**
     * Supplies the INSERT OR REPLACE SQL and binds all thirty columns from an AppData for insert.
     */
    public final AppDataInsertAdapter insertAdapter;
    /**
     * Shared compiled statement for updateLimits, acquired and released once per call.
     */
    public final UpdateLimitsStatement updateLimitsStatement;
    /**
     * Shared compiled statement for updateUserInfo, acquired and released once per call.
     */
    public final UpdateUserInfoStatement updateUserInfoStatement;

    @Override
    public final void insert(AppData appData) {
        // Room requires blocking DAO calls to stay outside a coroutine-based suspending
        // transaction, and this check throws when that rule is broken.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // setTransactionSuccessful is reached only when the insert does not throw. As a result,
        // endTransaction in the finally block commits on success and rolls back on any exception.
        try {
            insertAdapter.insert(appData);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void updateUserInfo(String userId, String name, String imageContent, String accessType, String clientType) {
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a new one if the shared one is in
        // use. It must go back through release in the finally block below.
        SupportSQLiteStatement acquire = updateUserInfoStatement.acquire();
        // Each argument binds to the placeholder at the same position in the SET clause, so userId
        // is 1 and clientType is 5. A null argument binds SQL NULL rather than being skipped,
        // which clears that column.
        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }
        if (name == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, name);
        }
        if (imageContent == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, imageContent);
        }
        if (accessType == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, accessType);
        }
        if (clientType == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, clientType);
        }
        // The transaction starts only after binding, so a failure while binding never leaves a
        // transaction open.
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Runs after endTransaction in the finally block, so the statement is returned even
            // when the update throws.
            updateUserInfoStatement.release(acquire);
        }
    }

    @Override
    public final void updateLimits(Integer chargersGroupsLimit, Integer chargersLimit, Integer chargingAreasLimit, String comparatorLimit, Integer driversLimit, Integer evioBoxLimit, Integer evsLimit, Integer fleetsLimit, Integer groupOfDriversLimit, String packageName, String packageType, String rfidCardsLimit, String routerLimit, String searchChargersLimit, String searchLocationsLimit, Integer tariffsLimit, Integer userInChargerGroupsLimit) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = updateLimitsStatement.acquire();
        // Integer limits are widened to long with bindLong, while String limits such as
        // comparatorLimit and rfidCardsLimit use bindString. Any change to the order or count of
        // parameters here must be mirrored in the SQL text, or values land in the wrong columns.
        if (chargersGroupsLimit == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, chargersGroupsLimit.intValue());
        }
        if (chargersLimit == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, chargersLimit.intValue());
        }
        if (chargingAreasLimit == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindLong(3, chargingAreasLimit.intValue());
        }
        if (comparatorLimit == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, comparatorLimit);
        }
        if (driversLimit == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindLong(5, driversLimit.intValue());
        }
        if (evioBoxLimit == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindLong(6, evioBoxLimit.intValue());
        }
        if (evsLimit == null) {
            acquire.bindNull(7);
        } else {
            acquire.bindLong(7, evsLimit.intValue());
        }
        if (fleetsLimit == null) {
            acquire.bindNull(8);
        } else {
            acquire.bindLong(8, fleetsLimit.intValue());
        }
        if (groupOfDriversLimit == null) {
            acquire.bindNull(9);
        } else {
            acquire.bindLong(9, groupOfDriversLimit.intValue());
        }
        if (packageName == null) {
            acquire.bindNull(10);
        } else {
            acquire.bindString(10, packageName);
        }
        if (packageType == null) {
            acquire.bindNull(11);
        } else {
            acquire.bindString(11, packageType);
        }
        if (rfidCardsLimit == null) {
            acquire.bindNull(12);
        } else {
            acquire.bindString(12, rfidCardsLimit);
        }
        if (routerLimit == null) {
            acquire.bindNull(13);
        } else {
            acquire.bindString(13, routerLimit);
        }
        if (searchChargersLimit == null) {
            acquire.bindNull(14);
        } else {
            acquire.bindString(14, searchChargersLimit);
        }
        if (searchLocationsLimit == null) {
            acquire.bindNull(15);
        } else {
            acquire.bindString(15, searchLocationsLimit);
        }
        if (tariffsLimit == null) {
            acquire.bindNull(16);
        } else {
            acquire.bindLong(16, tariffsLimit.intValue());
        }
        if (userInChargerGroupsLimit == null) {
            acquire.bindNull(17);
        } else {
            acquire.bindLong(17, userInChargerGroupsLimit.intValue());
        }
        database.beginTransaction();
        try {
            // The returned count of changed rows is ignored. On an empty table nothing changes and
            // no error is raised.
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateLimitsStatement.release(acquire);
        }
    }

    @Override
    public final AppData get() {
        // The argument count is zero because the query has no placeholders. The pooled query
        // object is handed back by release in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM appdata", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        AppData appData;
        try {
            // Indexes are looked up by column name, so the mapping does not depend on the column
            // order of SELECT *. getColumnIndexOrThrow throws if a name is missing, and the
            // finally block still closes the cursor.
            int firebaseIdDeviceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "firebaseIdDevice");
            int tokenFirebaseColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tokenFirebase");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int isLoggedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isLogged");
            int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int imageContentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageContent");
            int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int emailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int accessTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accessType");
            int clientTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "clientType");
            int referencesPlacesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "referencesPlaces");
            int chargersGroupsLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chargersGroupsLimit");
            int chargersLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chargersLimit");
            int chargingAreasLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chargingAreasLimit");
            int comparatorLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "comparatorLimit");
            int driversInGroupDriversLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driversInGroupDriversLimit");
            int driversLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "driversLimit");
            int evioBoxLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "evioBoxLimit");
            int evsLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "evsLimit");
            int fleetsLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fleetsLimit");
            int groupOfDriversLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groupOfDriversLimit");
            int packageNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int packageTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "packageType");
            int rfidCardsLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rfidCardsLimit");
            int routerLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "routerLimit");
            int searchChargersLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "searchChargersLimit");
            int searchLocationsLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "searchLocationsLimit");
            int tariffsLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tariffsLimit");
            int userInChargerGroupsLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userInChargerGroupsLimit");
            if (cursor.moveToFirst()) {
                String firebaseIdDevice;
                // Each nullable column is checked with isNull first, so an unset value maps to
                // null rather than to a converted value.
                if (cursor.isNull(firebaseIdDeviceColumn)) {
                    firebaseIdDevice = null;
                } else {
                    firebaseIdDevice = cursor.getString(firebaseIdDeviceColumn);
                }
                String tokenFirebase;
                if (cursor.isNull(tokenFirebaseColumn)) {
                    tokenFirebase = null;
                } else {
                    tokenFirebase = cursor.getString(tokenFirebaseColumn);
                }
                // The embedded user is only created when at least one of its columns is set
                User user;
                // Example: an AppData inserted with a User whose eight fields are all null reads
                // back with user set to null, not an empty User. A User that has only email set
                // still comes back as an object.
                if (cursor.isNull(userIdColumn) && cursor.isNull(nameColumn) && cursor.isNull(imageContentColumn)
                        && cursor.isNull(updatedAtColumn) && cursor.isNull(emailColumn) && cursor.isNull(accessTypeColumn)
                        && cursor.isNull(clientTypeColumn) && cursor.isNull(referencesPlacesColumn)) {
                    user = null;
                } else {
                    user = new User();
                    user.setUserId(cursor.isNull(userIdColumn) ? null : cursor.getString(userIdColumn));
                    user.setName(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn));
                    user.setImageContent(cursor.isNull(imageContentColumn) ? null : cursor.getString(imageContentColumn));
                    user.setUpdatedAt(cursor.isNull(updatedAtColumn) ? null : cursor.getString(updatedAtColumn));
                    user.setEmail(cursor.isNull(emailColumn) ? null : cursor.getString(emailColumn));
                    user.setAccessType(cursor.isNull(accessTypeColumn) ? null : cursor.getString(accessTypeColumn));
                    user.setClientType(cursor.isNull(clientTypeColumn) ? null : cursor.getString(clientTypeColumn));
                    user.setReferencesPlaces(cursor.isNull(referencesPlacesColumn) ? null : cursor.getString(referencesPlacesColumn));
                }
                // The embedded package is only created when at least one of its columns is set
                UserPackage userPackage;
                // Example: after updateLimits with all seventeen arguments null, only
                // driversInGroupDriversLimit can still be non-null. If it is NULL too, userPackage
                // comes back null.
                if (cursor.isNull(chargersGroupsLimitColumn) && cursor.isNull(chargersLimitColumn)
                        && cursor.isNull(chargingAreasLimitColumn) && cursor.isNull(comparatorLimitColumn)
                        && cursor.isNull(driversInGroupDriversLimitColumn) && cursor.isNull(driversLimitColumn)
                        && cursor.isNull(evioBoxLimitColumn) && cursor.isNull(evsLimitColumn)
                        && cursor.isNull(fleetsLimitColumn) && cursor.isNull(groupOfDriversLimitColumn)
                        && cursor.isNull(packageNameColumn) && cursor.isNull(packageTypeColumn)
                        && cursor.isNull(rfidCardsLimitColumn) && cursor.isNull(routerLimitColumn)
                        && cursor.isNull(searchChargersLimitColumn) && cursor.isNull(searchLocationsLimitColumn)
                        && cursor.isNull(tariffsLimitColumn) && cursor.isNull(userInChargerGroupsLimitColumn)) {
                    userPackage = null;
                } else {
                    // The isNull check keeps an unset limit as null rather than as whatever getInt
                    // yields for a NULL column.
                    Integer chargersGroupsLimit = cursor.isNull(chargersGroupsLimitColumn) ? null : Integer.valueOf(cursor.getInt(chargersGroupsLimitColumn));
                    Integer chargersLimit = cursor.isNull(chargersLimitColumn) ? null : Integer.valueOf(cursor.getInt(chargersLimitColumn));
                    Integer chargingAreasLimit = cursor.isNull(chargingAreasLimitColumn) ? null : Integer.valueOf(cursor.getInt(chargingAreasLimitColumn));
                    String comparatorLimit = cursor.isNull(comparatorLimitColumn) ? null : cursor.getString(comparatorLimitColumn);
                    Integer driversInGroupDriversLimit = cursor.isNull(driversInGroupDriversLimitColumn) ? null : Integer.valueOf(cursor.getInt(driversInGroupDriversLimitColumn));
                    Integer driversLimit = cursor.isNull(driversLimitColumn) ? null : Integer.valueOf(cursor.getInt(driversLimitColumn));
                    Integer evioBoxLimit = cursor.isNull(evioBoxLimitColumn) ? null : Integer.valueOf(cursor.getInt(evioBoxLimitColumn));
                    Integer evsLimit = cursor.isNull(evsLimitColumn) ? null : Integer.valueOf(cursor.getInt(evsLimitColumn));
                    Integer fleetsLimit = cursor.isNull(fleetsLimitColumn) ? null : Integer.valueOf(cursor.getInt(fleetsLimitColumn));
                    Integer groupOfDriversLimit = cursor.isNull(groupOfDriversLimitColumn) ? null : Integer.valueOf(cursor.getInt(groupOfDriversLimitColumn));
                    String packageName = cursor.isNull(packageNameColumn) ? null : cursor.getString(packageNameColumn);
                    String packageType = cursor.isNull(packageTypeColumn) ? null : cursor.getString(packageTypeColumn);
                    String rfidCardsLimit = cursor.isNull(rfidCardsLimitColumn) ? null : cursor.getString(rfidCardsLimitColumn);
                    String routerLimit = cursor.isNull(routerLimitColumn) ? null : cursor.getString(routerLimitColumn);
                    String searchChargersLimit = cursor.isNull(searchChargersLimitColumn) ? null : cursor.getString(searchChargersLimitColumn);
                    String searchLocationsLimit = cursor.isNull(searchLocationsLimitColumn) ? null : cursor.getString(searchLocationsLimitColumn);
                    Integer tariffsLimit = cursor.isNull(tariffsLimitColumn) ? null : Integer.valueOf(cursor.getInt(tariffsLimitColumn));
                    Integer userInChargerGroupsLimit = cursor.isNull(userInChargerGroupsLimitColumn) ? null : Integer.valueOf(cursor.getInt(userInChargerGroupsLimitColumn));
                    // Arguments follow the constructor's parameter order, which matches the SQL
                    // column order, with driversInGroupDriversLimit fifth.
                    userPackage = new UserPackage(chargersGroupsLimit, chargersLimit, chargingAreasLimit, comparatorLimit,
                            driversInGroupDriversLimit, driversLimit, evioBoxLimit, evsLimit, fleetsLimit, groupOfDriversLimit,
                            packageName, packageType, rfidCardsLimit, routerLimit, searchChargersLimit, searchLocationsLimit,
                            tariffsLimit, userInChargerGroupsLimit);
                }
                // firebaseIdDevice and tokenFirebase go through the constructor. id, isLogged and
                // the two embedded objects are assigned as fields afterwards.
                appData = new AppData(firebaseIdDevice, tokenFirebase);
                appData.id = cursor.getInt(idColumn);
                // isLogged is stored as an integer. Any non-zero value reads as true, which
                // matches the 1 or 0 written by the insertion adapter.
                appData.isLogged = cursor.getInt(isLoggedColumn) != 0;
                appData.user = user;
                appData.userPackage = userPackage;
            } else {
                appData = null;
            }
        } finally {
            // Closing the cursor and releasing the query happen even when a column lookup or a
            // read throws.
            cursor.close();
            query.release();
        }
        return appData;
    }

    /**
     * Every helper is built on the same database, so all statements run on its connection and
     * inside its transactions.
     */
    public AppDataDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new AppDataInsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        this.updateUserInfoStatement = new UpdateUserInfoStatement(roomDatabase);
        this.updateLimitsStatement = new UpdateLimitsStatement(roomDatabase);
    }
}
