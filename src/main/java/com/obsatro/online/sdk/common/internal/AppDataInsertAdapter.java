/*
 * Turns an AppData object into one INSERT OR REPLACE row of thirty columns for Room's insertion
 * adapter. createQuery supplies the SQL and bind fills its placeholders from the object's fields.
 * AppDataDao.insert drives it inside a transaction. The embedded User fills placeholders 5 to 12
 * and the embedded UserPackage fills 13 to 30; when either object is null, all of its columns are
 * bound to NULL. Placeholder positions follow the column list in the SQL, so the two must change
 * together.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tallerio.api.model.UserPackage;
import com.tallerio.room.appdata.AppData;
import com.tallerio.room.entities.User;

/**
 * The type parameter is Object, so bind casts its argument, and anything other than an AppData
 * throws ClassCastException.
 */
public final class AppDataInsertAdapter extends EntityInsertionAdapter<Object> {

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that conflicts with an existing one on a key constraint is
        // replaced instead of raising an error. All thirty columns come from the new object, so
        // values written earlier by the update statements are overwritten as well.
        return "INSERT OR REPLACE INTO `AppData` (`firebaseIdDevice`,`tokenFirebase`,`id`,`isLogged`,`userId`,`name`,`imageContent`,`updatedAt`,`email`,`accessType`,`clientType`,`referencesPlaces`,`chargersGroupsLimit`,`chargersLimit`,`chargingAreasLimit`,`comparatorLimit`,`driversInGroupDriversLimit`,`driversLimit`,`evioBoxLimit`,`evsLimit`,`fleetsLimit`,`groupOfDriversLimit`,`packageName`,`packageType`,`rfidCardsLimit`,`routerLimit`,`searchChargersLimit`,`searchLocationsLimit`,`tariffsLimit`,`userInChargerGroupsLimit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast is needed because the base class hands over the entity as Object.
        AppData appData = (AppData) obj;
        String firebaseIdDevice = appData.firebaseIdDevice;
        if (firebaseIdDevice == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, firebaseIdDevice);
        }
        String tokenFirebase = appData.tokenFirebase;
        if (tokenFirebase == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, tokenFirebase);
        }
        // id and isLogged have no null branch. id is bound as a number, and isLogged is bound as 1
        // for true and 0 for false, which get() reads back with a non-zero test.
        statement.bindLong(3, appData.id);
        statement.bindLong(4, appData.isLogged ? 1 : 0);
        // A null user writes NULL into all eight user columns, and get() later reads that back as
        // a null user.
        User user = appData.user;
        if (user != null) {
            // Each getter is called once for the null check and again for the value, so both calls
            // must return the same result.
            if (user.getUserId() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, user.getUserId());
            }
            if (user.getName() == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, user.getName());
            }
            if (user.getImageContent() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, user.getImageContent());
            }
            if (user.getUpdatedAt() == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, user.getUpdatedAt());
            }
            if (user.getEmail() == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, user.getEmail());
            }
            if (user.getAccessType() == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, user.getAccessType());
            }
            if (user.getClientType() == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, user.getClientType());
            }
            if (user.getReferencesPlaces() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, user.getReferencesPlaces());
            }
        } else {
            statement.bindNull(5);
            statement.bindNull(6);
            statement.bindNull(7);
            statement.bindNull(8);
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
        }
        // A null package clears columns 13 to 30. When the package is present, Integer limits are
        // bound with bindLong after intValue and String limits with bindString.
        UserPackage userPackage = appData.userPackage;
        if (userPackage != null) {
            if (userPackage.getChargersGroupsLimit() == null) {
                statement.bindNull(13);
            } else {
                statement.bindLong(13, userPackage.getChargersGroupsLimit().intValue());
            }
            if (userPackage.getChargersLimit() == null) {
                statement.bindNull(14);
            } else {
                statement.bindLong(14, userPackage.getChargersLimit().intValue());
            }
            if (userPackage.getChargingAreasLimit() == null) {
                statement.bindNull(15);
            } else {
                statement.bindLong(15, userPackage.getChargingAreasLimit().intValue());
            }
            if (userPackage.getComparatorLimit() == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, userPackage.getComparatorLimit());
            }
            // Position 17 is written only by this adapter; UpdateLimitsStatement never sets
            // driversInGroupDriversLimit.
            if (userPackage.getDriversInGroupDriversLimit() == null) {
                statement.bindNull(17);
            } else {
                statement.bindLong(17, userPackage.getDriversInGroupDriversLimit().intValue());
            }
            if (userPackage.getDriversLimit() == null) {
                statement.bindNull(18);
            } else {
                statement.bindLong(18, userPackage.getDriversLimit().intValue());
            }
            if (userPackage.getEvioBoxLimit() == null) {
                statement.bindNull(19);
            } else {
                statement.bindLong(19, userPackage.getEvioBoxLimit().intValue());
            }
            if (userPackage.getEvsLimit() == null) {
                statement.bindNull(20);
            } else {
                statement.bindLong(20, userPackage.getEvsLimit().intValue());
            }
            if (userPackage.getFleetsLimit() == null) {
                statement.bindNull(21);
            } else {
                statement.bindLong(21, userPackage.getFleetsLimit().intValue());
            }
            if (userPackage.getGroupOfDriversLimit() == null) {
                statement.bindNull(22);
            } else {
                statement.bindLong(22, userPackage.getGroupOfDriversLimit().intValue());
            }
            if (userPackage.getPackageName() == null) {
                statement.bindNull(23);
            } else {
                statement.bindString(23, userPackage.getPackageName());
            }
            if (userPackage.getPackageType() == null) {
                statement.bindNull(24);
            } else {
                statement.bindString(24, userPackage.getPackageType());
            }
            if (userPackage.getRfidCardsLimit() == null) {
                statement.bindNull(25);
            } else {
                statement.bindString(25, userPackage.getRfidCardsLimit());
            }
            if (userPackage.getRouterLimit() == null) {
                statement.bindNull(26);
            } else {
                statement.bindString(26, userPackage.getRouterLimit());
            }
            if (userPackage.getSearchChargersLimit() == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, userPackage.getSearchChargersLimit());
            }
            if (userPackage.getSearchLocationsLimit() == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(28, userPackage.getSearchLocationsLimit());
            }
            if (userPackage.getTariffsLimit() == null) {
                statement.bindNull(29);
            } else {
                statement.bindLong(29, userPackage.getTariffsLimit().intValue());
            }
            if (userPackage.getUserInChargerGroupsLimit() == null) {
                statement.bindNull(30);
            } else {
                statement.bindLong(30, userPackage.getUserInChargerGroupsLimit().intValue());
            }
        } else {
            // All eighteen package columns are set to NULL here, so get() returns a null
            // userPackage for this row.
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
        }
    }

    /**
     * Passing the database lets the base statement compile the SQL from createQuery against it and
     * reuse that statement across inserts.
     */
    public AppDataInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
