package com.tallerio.room;

import android.content.Context;
import android.database.Cursor;

import androidx.room.InvalidationTracker;

import com.obsatro.online.sdk.common.internal.ah;
import com.obsatro.online.sdk.common.internal.bi3;
import com.obsatro.online.sdk.common.internal.de5;
import com.obsatro.online.sdk.common.internal.dm2;
import com.obsatro.online.sdk.common.internal.ee5;
import com.obsatro.online.sdk.common.internal.em2;
import com.obsatro.online.sdk.common.internal.fm5;
import com.obsatro.online.sdk.common.internal.gm5;
import com.obsatro.online.sdk.common.internal.iu1;
import com.obsatro.online.sdk.common.internal.jf5;
import com.obsatro.online.sdk.common.internal.ju1;
import com.obsatro.online.sdk.common.internal.jx0;
import com.obsatro.online.sdk.common.internal.tk;
import com.obsatro.online.sdk.common.internal.ys4;
import com.obsatro.online.sdk.common.internal.zg;
import com.obsatro.online.sdk.common.internal.zs4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Three tables: ItemAddress, AppData and genericKeyValue. The table names, the CREATE statements,
 * the checks in g() and the identity hash must all change together.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile so the unlocked null check in the DAO getters sees a fully constructed instance.
     */
    public volatile em2 itemAddressDaoImpl;
    public volatile ah appDataDaoImpl;
    public volatile gm5 keyValueDaoImpl;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // These table names must match the created tables. The empty maps declare no shadow tables
        // and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ItemAddress", "AppData", "genericKeyValue");
    }

    @Override
    public final ee5 createOpenHelper(final jx0 configuration) {
        zs4 openHelper = new zs4(configuration, new zs4.a(4) {

            @Override
            public final void a(de5 asInterface) {
                // IF NOT EXISTS keeps a repeated run from failing on tables that already exist.
                iu1 db = (iu1) asInterface;
                db.z("CREATE TABLE IF NOT EXISTS `ItemAddress` (`id` TEXT NOT NULL, `name` TEXT, `sub_name` TEXT, `latitude` REAL, `longitude` REAL, `type` INTEGER, `city` TEXT, `country` TEXT, `number` TEXT, `street` TEXT, `zipCode` TEXT, `floor` TEXT, `state` TEXT, `countryCode` TEXT, PRIMARY KEY(`id`))");
                db.z("CREATE TABLE IF NOT EXISTS `AppData` (`firebaseIdDevice` TEXT, `tokenFirebase` TEXT, `id` INTEGER NOT NULL, `isLogged` INTEGER NOT NULL, `userId` TEXT, `name` TEXT, `imageContent` TEXT, `updatedAt` TEXT, `email` TEXT, `accessType` TEXT, `clientType` TEXT, `referencesPlaces` TEXT, `chargersGroupsLimit` INTEGER, `chargersLimit` INTEGER, `chargingAreasLimit` INTEGER, `comparatorLimit` TEXT, `driversInGroupDriversLimit` INTEGER, `driversLimit` INTEGER, `evioBoxLimit` INTEGER, `evsLimit` INTEGER, `fleetsLimit` INTEGER, `groupOfDriversLimit` INTEGER, `packageName` TEXT, `packageType` TEXT, `rfidCardsLimit` TEXT, `routerLimit` TEXT, `searchChargersLimit` TEXT, `searchLocationsLimit` TEXT, `tariffsLimit` INTEGER, `userInChargerGroupsLimit` INTEGER, PRIMARY KEY(`id`))");
                db.z("CREATE TABLE IF NOT EXISTS `genericKeyValue` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                db.z("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash is stored in the row with id 42. It must stay equal to the
                // first hash string passed along with this callback.
                db.z("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4342c6fa7da57b2d2f7b8632742358a0')");
            }

            @Override
            public final void b(de5 asInterface) {
                // The callback loop below only null-checks its entries. A null entry throws
                // NullPointerException, and nothing is invoked on the others.
                iu1 db = (iu1) asInterface;
                db.z("DROP TABLE IF EXISTS `ItemAddress`");
                db.z("DROP TABLE IF EXISTS `AppData`");
                db.z("DROP TABLE IF EXISTS `genericKeyValue`");

                final List<ys4.b> mCallbacks = AppDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    for (int size = mCallbacks.size(), i = 0; i < size; ++i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void c() {
                final List<ys4.b> mCallbacks = AppDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    for (int size = mCallbacks.size(), i = 0; i < size; ++i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void d(final de5 asInterface) {
                // The opened database is stored first, and then the invalidation tracker is set up
                // on it.
                AppDatabase_Impl.this.mDatabase = asInterface;
                AppDatabase_Impl.this.internalInitInvalidationTracker(asInterface);

                final List<ys4.b> mCallbacks = AppDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    for (int size = mCallbacks.size(), i = 0; i < size; ++i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(final de5 db) {
                // Trigger names are collected and the cursor closed before any DROP runs, so the
                // schema is not changed while it is being read.
                final ArrayList<String> list = new ArrayList<String>();
                Cursor cursor = ((iu1) db).f0("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }

                for (final String prefix : list) {
                    if (prefix.startsWith("room_fts_content_sync_")) {
                        ((iu1) db).z("DROP TRIGGER IF EXISTS " + prefix);
                    }
                }
            }

            @Override
            public final zs4.b g(de5 db) {
                // Capacity 14 matches the 14 ItemAddress columns. AppData below has 30 and
                // genericKeyValue has 2.
                HashMap<String, jf5.a> hashMap = new HashMap<String, jf5.a>(14);
                // The flags follow the CREATE statement: true where a column is NOT NULL, and 1
                // only on the primary key column, as for id here and key in genericKeyValue.
                hashMap.put("id", new jf5.a("id", "TEXT", true, 1, null, 1));
                hashMap.put("name", new jf5.a("name", "TEXT", false, 0, null, 1));
                hashMap.put("sub_name", new jf5.a("sub_name", "TEXT", false, 0, null, 1));
                hashMap.put("latitude", new jf5.a("latitude", "REAL", false, 0, null, 1));
                hashMap.put("longitude", new jf5.a("longitude", "REAL", false, 0, null, 1));
                hashMap.put("type", new jf5.a("type", "INTEGER", false, 0, null, 1));
                hashMap.put("city", new jf5.a("city", "TEXT", false, 0, null, 1));
                hashMap.put("country", new jf5.a("country", "TEXT", false, 0, null, 1));
                hashMap.put("number", new jf5.a("number", "TEXT", false, 0, null, 1));
                hashMap.put("street", new jf5.a("street", "TEXT", false, 0, null, 1));
                hashMap.put("zipCode", new jf5.a("zipCode", "TEXT", false, 0, null, 1));
                hashMap.put("floor", new jf5.a("floor", "TEXT", false, 0, null, 1));
                hashMap.put("state", new jf5.a("state", "TEXT", false, 0, null, 1));
                hashMap.put("countryCode", new jf5.a("countryCode", "TEXT", false, 0, null, 1));
                final HashSet<jf5.b> set = new HashSet<jf5.b>(0);
                final HashSet<jf5.d> set2 = new HashSet<jf5.d>(0);
                final jf5 itemAddressInfo = new jf5("ItemAddress", hashMap, set, set2);
                final jf5 itemAddressExisting = jf5.a(db, "ItemAddress");
                if (!itemAddressInfo.equals(itemAddressExisting)) {
                    return new zs4.b(false, "ItemAddress(com.tallerio.room.itemaddress.ItemAddress).\n Expected:\n" + itemAddressInfo + "\n Found:\n" + itemAddressExisting);
                }
                final HashMap<String, jf5.a> hashMap2 = new HashMap<String, jf5.a>(30);
                hashMap2.put("firebaseIdDevice", new jf5.a("firebaseIdDevice", "TEXT", false, 0, null, 1));
                hashMap2.put("tokenFirebase", new jf5.a("tokenFirebase", "TEXT", false, 0, null, 1));
                hashMap2.put("id", new jf5.a("id", "INTEGER", true, 1, null, 1));
                // isLogged is NOT NULL without being a key, hence true with 0.
                hashMap2.put("isLogged", new jf5.a("isLogged", "INTEGER", true, 0, null, 1));
                hashMap2.put("userId", new jf5.a("userId", "TEXT", false, 0, null, 1));
                hashMap2.put("name", new jf5.a("name", "TEXT", false, 0, null, 1));
                hashMap2.put("imageContent", new jf5.a("imageContent", "TEXT", false, 0, null, 1));
                hashMap2.put("updatedAt", new jf5.a("updatedAt", "TEXT", false, 0, null, 1));
                hashMap2.put("email", new jf5.a("email", "TEXT", false, 0, null, 1));
                hashMap2.put("accessType", new jf5.a("accessType", "TEXT", false, 0, null, 1));
                hashMap2.put("clientType", new jf5.a("clientType", "TEXT", false, 0, null, 1));
                hashMap2.put("referencesPlaces", new jf5.a("referencesPlaces", "TEXT", false, 0, null, 1));
                hashMap2.put("chargersGroupsLimit", new jf5.a("chargersGroupsLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("chargersLimit", new jf5.a("chargersLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("chargingAreasLimit", new jf5.a("chargingAreasLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("comparatorLimit", new jf5.a("comparatorLimit", "TEXT", false, 0, null, 1));
                hashMap2.put("driversInGroupDriversLimit", new jf5.a("driversInGroupDriversLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("driversLimit", new jf5.a("driversLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("evioBoxLimit", new jf5.a("evioBoxLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("evsLimit", new jf5.a("evsLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("fleetsLimit", new jf5.a("fleetsLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("groupOfDriversLimit", new jf5.a("groupOfDriversLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("packageName", new jf5.a("packageName", "TEXT", false, 0, null, 1));
                hashMap2.put("packageType", new jf5.a("packageType", "TEXT", false, 0, null, 1));
                hashMap2.put("rfidCardsLimit", new jf5.a("rfidCardsLimit", "TEXT", false, 0, null, 1));
                hashMap2.put("routerLimit", new jf5.a("routerLimit", "TEXT", false, 0, null, 1));
                hashMap2.put("searchChargersLimit", new jf5.a("searchChargersLimit", "TEXT", false, 0, null, 1));
                hashMap2.put("searchLocationsLimit", new jf5.a("searchLocationsLimit", "TEXT", false, 0, null, 1));
                hashMap2.put("tariffsLimit", new jf5.a("tariffsLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("userInChargerGroupsLimit", new jf5.a("userInChargerGroupsLimit", "INTEGER", false, 0, null, 1));
                final HashSet<jf5.b> set3 = new HashSet<jf5.b>(0);
                final HashSet<jf5.d> set4 = new HashSet<jf5.d>(0);
                final jf5 appDataInfo = new jf5("AppData", hashMap2, set3, set4);
                final jf5 appDataExisting = jf5.a(db, "AppData");
                if (!appDataInfo.equals(appDataExisting)) {
                    return new zs4.b(false, "AppData(com.tallerio.room.appdata.AppData).\n Expected:\n" + appDataInfo + "\n Found:\n" + appDataExisting);
                }
                final HashMap<String, jf5.a> hashMap3 = new HashMap<String, jf5.a>(2);
                hashMap3.put("key", new jf5.a("key", "TEXT", true, 1, null, 1));
                hashMap3.put("value", new jf5.a("value", "TEXT", false, 0, null, 1));
                final HashSet<jf5.b> set5 = new HashSet<jf5.b>(0);
                final HashSet<jf5.d> set6 = new HashSet<jf5.d>(0);
                final jf5 keyValueInfo = new jf5("genericKeyValue", hashMap3, set5, set6);
                final jf5 keyValueExisting = jf5.a(db, "genericKeyValue");
                if (!keyValueInfo.equals(keyValueExisting)) {
                    return new zs4.b(false, "genericKeyValue(com.tallerio.api.model.GenericKeyValue).\n Expected:\n" + keyValueInfo + "\n Found:\n" + keyValueExisting);
                }
                // Reached only when all three tables matched.
                return new zs4.b(true, null);
            }
        }, "4342c6fa7da57b2d2f7b8632742358a0", "081996ba678b0b4ced7dad188faa854f");
        Context context = configuration.b;
        String name = configuration.c;
        // The context is checked only after openHelper has been built. A null context throws
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new ju1(context, name, openHelper, false);
    }

    /*
      Deletes all rows from every table, then checkpoints the WAL and may vacuum.
    */
    @Override
    public final void clearAllTables() {
        // Must not run on the main thread.
        super.assertNotMainThread();
        final de5 db = super.getOpenHelper().e0();
        try {
            // The three deletes share one transaction, so either every table is cleared or none
            // is.
            super.beginTransaction();
            db.z("DELETE FROM `ItemAddress`");
            db.z("DELETE FROM `AppData`");
            db.z("DELETE FROM `genericKeyValue`");
            super.setTransactionSuccessful();
        } finally {
            // Everything from here on runs even when a delete fails.
            super.endTransaction();
            db.f0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it comes only after endTransaction. It is
            // skipped when w0() returns true.
            if (!db.w0()) {
                db.z("VACUUM");
            }
        }
    }

    @Override
    public final List<bi3> getAutoMigrations(final Map<Class<? extends tk>, tk> map) {
        // No automatic migrations.
        return Arrays.asList(new bi3[0]);
    }

    @Override
    public final Set<Class<? extends tk>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends tk>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO type maps to an empty list, so none requires a type converter.
        final HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        hashMap.put(dm2.class, Collections.emptyList());
        hashMap.put(zg.class, Collections.emptyList());
        hashMap.put(fm5.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final fm5 keyValueDao() {
        gm5 keyValueDaoImpl;
        // Double-checked locking. The volatile read skips the lock once the DAO is set, and the
        // second check inside the lock keeps two threads from each creating one.
        if (this.keyValueDaoImpl != null) {
            return this.keyValueDaoImpl;
        }
        synchronized (this) {
            if (this.keyValueDaoImpl == null) {
                this.keyValueDaoImpl = new gm5(this);
            }
            keyValueDaoImpl = this.keyValueDaoImpl;
        }
        return keyValueDaoImpl;
    }

    @Override
    public final zg appDataDao() {
        ah appDataDaoImpl;
        // Same double-checked locking as keyValueDao.
        if (this.appDataDaoImpl != null) {
            return this.appDataDaoImpl;
        }
        synchronized (this) {
            if (this.appDataDaoImpl == null) {
                this.appDataDaoImpl = new ah(this);
            }
            appDataDaoImpl = this.appDataDaoImpl;
        }
        return appDataDaoImpl;
    }

    @Override
    public final dm2 itemAddressDao() {
        em2 itemAddressDaoImpl;
        // Same double-checked locking as keyValueDao.
        if (this.itemAddressDaoImpl != null) {
            return this.itemAddressDaoImpl;
        }
        synchronized (this) {
            if (this.itemAddressDaoImpl == null) {
                this.itemAddressDaoImpl = new em2(this);
            }
            itemAddressDaoImpl = this.itemAddressDaoImpl;
        }
        return itemAddressDaoImpl;
    }
}
