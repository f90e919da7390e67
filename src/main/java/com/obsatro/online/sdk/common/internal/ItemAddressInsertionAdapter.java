/*
 * Builds the INSERT OR REPLACE statement for the ItemAddress table and fills its fourteen
 * placeholders from one ItemAddress. Room's EntityInsertionAdapter compiles createQuery's text,
 * and ItemAddressDaoImpl.a() calls insert, which runs bind before executing.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tallerio.room.itemaddress.ItemAddress;

public final class ItemAddressInsertionAdapter extends EntityInsertionAdapter<Object> {
    public ItemAddressInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The column order fixes the bind indexes: 1 to 6 are the item's own fields, and 7 to 14
        // are the flattened Address fields.
        return "INSERT OR REPLACE INTO `ItemAddress` (`id`,`name`,`sub_name`,`latitude`,`longitude`,`type`,`city`,`country`,`number`,`street`,`zipCode`,`floor`,`state`,`countryCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // The adapter is typed on Object, so any other item type throws ClassCastException here.
        ItemAddress itemAddress = (ItemAddress) item;
        // Every nullable field is checked first and bound explicitly as NULL instead of passing
        // null to a typed bind call.
        if (itemAddress.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, itemAddress.id);
        }
        if (itemAddress.name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, itemAddress.name);
        }
        if (itemAddress.subName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, itemAddress.subName);
        }
        if (itemAddress.latitude == null) {
            statement.bindNull(4);
        } else {
            statement.bindDouble(4, itemAddress.latitude.doubleValue());
        }
        if (itemAddress.longitude == null) {
            statement.bindNull(5);
        } else {
            statement.bindDouble(5, itemAddress.longitude.doubleValue());
        }
        if (itemAddress.type == null) {
            statement.bindNull(6);
        } else {
            // The boxed Integer type is stored through bindLong.
            statement.bindLong(6, itemAddress.type.intValue());
        }
        // With an Address present, each of its eight fields binds to 7 through 14. Both final
        // branches return, so the NULL block below is skipped.
        if (itemAddress.address != null) {
            if (itemAddress.address.getCity() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, itemAddress.address.getCity());
            }
            if (itemAddress.address.getCountry() == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, itemAddress.address.getCountry());
            }
            if (itemAddress.address.getNumber() == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, itemAddress.address.getNumber());
            }
            if (itemAddress.address.getStreet() == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, itemAddress.address.getStreet());
            }
            if (itemAddress.address.getZipCode() == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, itemAddress.address.getZipCode());
            }
            if (itemAddress.address.getFloor() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, itemAddress.address.getFloor());
            }
            if (itemAddress.address.getState() == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, itemAddress.address.getState());
            }
            if (itemAddress.address.getCountryCode() == null) {
                statement.bindNull(14);
                return;
            } else {
                statement.bindString(14, itemAddress.address.getCountryCode());
                return;
            }
        }
        // Reached only when address is null. All eight address columns are written as NULL, so
        // getAll reads this row back with a null Address.
        statement.bindNull(7);
        statement.bindNull(8);
        statement.bindNull(9);
        statement.bindNull(10);
        statement.bindNull(11);
        statement.bindNull(12);
        statement.bindNull(13);
        statement.bindNull(14);
    }
}
