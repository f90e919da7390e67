/*
 * Room database implementation for three tables, ItemAddress, AppData and genericKeyValue, at
 * schema version 4. createOpenHelper supplies a RoomOpenHelper delegate that creates, drops,
 * validates and prepares these tables, and the invalidation tracker watches the same three names.
 * Each DAO getter builds its DAO lazily, at most once per database instance, under the instance
 * lock. clearAllTables empties all three tables in a single transaction off the main thread.
 */
package com.tallerio.room;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obsatro.online.sdk.common.internal.AppDataAccess;
import com.obsatro.online.sdk.common.internal.AppDataDao;
import com.obsatro.online.sdk.common.internal.GenericKeyValueDao;
import com.obsatro.online.sdk.common.internal.GenericKeyValueDaoImpl;

import com.obsatro.online.sdk.common.internal.ItemAddressDao;
import com.obsatro.online.sdk.common.internal.ItemAddressDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked first read in the DAO getters sees a fully built instance;
     * each field stays null until its getter first runs.
     */
    public volatile ItemAddressDaoImpl itemAddressDaoImpl;
    public volatile AppDataDao appDataDaoImpl;
    public volatile GenericKeyValueDaoImpl keyValueDaoImpl;

    /**
     * The two empty maps mean there are no shadow tables or views to resolve, so only the three
     * listed table names are observed for changes.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ItemAddress", "AppData", "genericKeyValue");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // 4 is the schema version. Of the two hash strings passed after the delegate, the first
        // equals the identity hash that createAllTables writes into room_master_table, so a
        // freshly created file matches it; the second is passed as the legacy hash.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {

            // IF NOT EXISTS lets each statement run against a file where the table already exists
            // without raising an error.
            @Override
            public final void createAllTables(SupportSQLiteDatabase asInterface) {
                SupportSQLiteDatabase db = asInterface;
                // Column names, types and nullability here must match onValidateSchema below; for
                // example, id TEXT NOT NULL with PRIMARY KEY(id) pairs with a Column of type TEXT,
                // notNull true and key position 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ItemAddress` (`id` TEXT NOT NULL, `name` TEXT, `sub_name` TEXT, `latitude` REAL, `longitude` REAL, `type` INTEGER, `city` TEXT, `country` TEXT, `number` TEXT, `street` TEXT, `zipCode` TEXT, `floor` TEXT, `state` TEXT, `countryCode` TEXT, PRIMARY KEY(`id`))");
                // AppData has an INTEGER id primary key and a NOT NULL isLogged column; the other
                // 28 of its 30 columns are nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppData` (`firebaseIdDevice` TEXT, `tokenFirebase` TEXT, `id` INTEGER NOT NULL, `isLogged` INTEGER NOT NULL, `userId` TEXT, `name` TEXT, `imageContent` TEXT, `updatedAt` TEXT, `email` TEXT, `accessType` TEXT, `clientType` TEXT, `referencesPlaces` TEXT, `chargersGroupsLimit` INTEGER, `chargersLimit` INTEGER, `chargingAreasLimit` INTEGER, `comparatorLimit` TEXT, `driversInGroupDriversLimit` INTEGER, `driversLimit` INTEGER, `evioBoxLimit` INTEGER, `evsLimit` INTEGER, `fleetsLimit` INTEGER, `groupOfDriversLimit` INTEGER, `packageName` TEXT, `packageType` TEXT, `rfidCardsLimit` TEXT, `routerLimit` TEXT, `searchChargersLimit` TEXT, `searchLocationsLimit` TEXT, `tariffsLimit` INTEGER, `userInChargerGroupsLimit` INTEGER, PRIMARY KEY(`id`))");
                // genericKeyValue is keyed by a non-null TEXT key, so inserting an existing key
                // conflicts on the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `genericKeyValue` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                // room_master_table holds the identity hash, and INSERT OR REPLACE on the fixed id
                // 42 keeps one row, so rerunning this overwrites it instead of adding rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4342c6fa7da57b2d2f7b8632742358a0')");
            }

            // Drops the three tables in the same order they are created and leaves
            // room_master_table in place.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase asInterface) {
                SupportSQLiteDatabase db = asInterface;
                db.execSQL("DROP TABLE IF EXISTS `ItemAddress`");
                db.execSQL("DROP TABLE IF EXISTS `AppData`");
                db.execSQL("DROP TABLE IF EXISTS `genericKeyValue`");

                // Each registered callback entry is checked with requireNonNull, so a null entry
                // throws NullPointerException.
                final List<? extends RoomDatabase.Callback> mCallbacks = AppDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    for (int size = mCallbacks.size(), i = 0; i < size; ++i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Runs the same null check over the callback list as dropAllTables.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> mCallbacks = AppDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    for (int size = mCallbacks.size(), i = 0; i < size; ++i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Stores the opened database and starts the invalidation tracker on it before the
            // callback check, so change tracking is already in place when the database is used.
            @Override
            public final void onOpen(final SupportSQLiteDatabase asInterface) {
                AppDatabase_Impl.this.mDatabase = asInterface;
                AppDatabase_Impl.this.internalInitInvalidationTracker(asInterface);

                final List<? extends RoomDatabase.Callback> mCallbacks = AppDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    for (int size = mCallbacks.size(), i = 0; i < size; ++i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // All trigger names are collected and the cursor is closed before any DROP runs, so
            // the schema does not change while sqlite_master is being read. Only triggers whose
            // names start with room_fts_content_sync_ are dropped, and all others stay.
            @Override
            public final void onPreMigrate(final SupportSQLiteDatabase db) {
                final ArrayList<String> list = new ArrayList<String>();
                Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }

                for (final String prefix : list) {
                    if (prefix.startsWith("room_fts_content_sync_")) {
                        db.execSQL("DROP TRIGGER IF EXISTS " + prefix);
                    }
                }
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds in the file, in the order ItemAddress, AppData,
            // genericKeyValue. The first mismatch returns an invalid result whose message prints
            // both versions, and later tables are not checked.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The initial capacity 14 is the ItemAddress column count, as 30 is for AppData
                // and 2 is for genericKeyValue below.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(14);
                // Column arguments are name, SQL type, notNull, primary-key position (0 when not
                // in the key) and default value; id is the only NOT NULL column here and the sole
                // key column, at position 1.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap.put("sub_name", new TableInfo.Column("sub_name", "TEXT", false, 0, null, 1));
                hashMap.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                hashMap.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                hashMap.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                hashMap.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                hashMap.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
                hashMap.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
                hashMap.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, 1));
                hashMap.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, 1));
                hashMap.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                hashMap.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
                // The empty sets declare that the table has no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> set = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> set2 = new HashSet<TableInfo.Index>(0);
                final TableInfo itemAddressInfo = new TableInfo("ItemAddress", hashMap, set, set2);
                final TableInfo itemAddressExisting = TableInfo.read(db, "ItemAddress");
                if (!itemAddressInfo.equals(itemAddressExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "ItemAddress(com.tallerio.room.itemaddress.ItemAddress).\n Expected:\n" + itemAddressInfo + "\n Found:\n" + itemAddressExisting);
                }
                final HashMap<String, TableInfo.Column> hashMap2 = new HashMap<String, TableInfo.Column>(30);
                hashMap2.put("firebaseIdDevice", new TableInfo.Column("firebaseIdDevice", "TEXT", false, 0, null, 1));
                hashMap2.put("tokenFirebase", new TableInfo.Column("tokenFirebase", "TEXT", false, 0, null, 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("isLogged", new TableInfo.Column("isLogged", "INTEGER", true, 0, null, 1));
                hashMap2.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap2.put("imageContent", new TableInfo.Column("imageContent", "TEXT", false, 0, null, 1));
                hashMap2.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
                hashMap2.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                hashMap2.put("accessType", new TableInfo.Column("accessType", "TEXT", false, 0, null, 1));
                hashMap2.put("clientType", new TableInfo.Column("clientType", "TEXT", false, 0, null, 1));
                hashMap2.put("referencesPlaces", new TableInfo.Column("referencesPlaces", "TEXT", false, 0, null, 1));
                hashMap2.put("chargersGroupsLimit", new TableInfo.Column("chargersGroupsLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("chargersLimit", new TableInfo.Column("chargersLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("chargingAreasLimit", new TableInfo.Column("chargingAreasLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("comparatorLimit", new TableInfo.Column("comparatorLimit", "TEXT", false, 0, null, 1));
                hashMap2.put("driversInGroupDriversLimit", new TableInfo.Column("driversInGroupDriversLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("driversLimit", new TableInfo.Column("driversLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("evioBoxLimit", new TableInfo.Column("evioBoxLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("evsLimit", new TableInfo.Column("evsLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("fleetsLimit", new TableInfo.Column("fleetsLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("groupOfDriversLimit", new TableInfo.Column("groupOfDriversLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
                hashMap2.put("packageType", new TableInfo.Column("packageType", "TEXT", false, 0, null, 1));
                hashMap2.put("rfidCardsLimit", new TableInfo.Column("rfidCardsLimit", "TEXT", false, 0, null, 1));
                hashMap2.put("routerLimit", new TableInfo.Column("routerLimit", "TEXT", false, 0, null, 1));
                hashMap2.put("searchChargersLimit", new TableInfo.Column("searchChargersLimit", "TEXT", false, 0, null, 1));
                hashMap2.put("searchLocationsLimit", new TableInfo.Column("searchLocationsLimit", "TEXT", false, 0, null, 1));
                hashMap2.put("tariffsLimit", new TableInfo.Column("tariffsLimit", "INTEGER", false, 0, null, 1));
                hashMap2.put("userInChargerGroupsLimit", new TableInfo.Column("userInChargerGroupsLimit", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> set3 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> set4 = new HashSet<TableInfo.Index>(0);
                final TableInfo appDataInfo = new TableInfo("AppData", hashMap2, set3, set4);
                final TableInfo appDataExisting = TableInfo.read(db, "AppData");
                if (!appDataInfo.equals(appDataExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppData(com.tallerio.room.appdata.AppData).\n Expected:\n" + appDataInfo + "\n Found:\n" + appDataExisting);
                }
                final HashMap<String, TableInfo.Column> hashMap3 = new HashMap<String, TableInfo.Column>(2);
                hashMap3.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap3.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> set5 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> set6 = new HashSet<TableInfo.Index>(0);
                final TableInfo keyValueInfo = new TableInfo("genericKeyValue", hashMap3, set5, set6);
                final TableInfo keyValueExisting = TableInfo.read(db, "genericKeyValue");
                if (!keyValueInfo.equals(keyValueExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "genericKeyValue(com.tallerio.api.model.GenericKeyValue).\n Expected:\n" + keyValueInfo + "\n Found:\n" + keyValueExisting);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4342c6fa7da57b2d2f7b8632742358a0", "081996ba678b0b4ced7dad188faa854f");
        // A context is required. The name and the RoomOpenHelper go into the configuration that
        // the supplied factory turns into the actual SQLite helper.
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
    }

    /*
      Deletes all rows from every table, then checkpoints the WAL and may vacuum.
    */
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so if any of them fails the transaction is
            // never marked successful and none of the deletes are kept.
            super.beginTransaction();
            db.execSQL("DELETE FROM `ItemAddress`");
            db.execSQL("DELETE FROM `AppData`");
            db.execSQL("DELETE FROM `genericKeyValue`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it comes only after endTransaction. It is
            // skipped while a transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // The spec map is not consulted, because this database declares no auto-migrations.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO type maps to an empty list, so none of them needs a type converter supplied
        // when the database is built.
        final HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        hashMap.put(ItemAddressDao.class, Collections.emptyList());
        hashMap.put(AppDataAccess.class, Collections.emptyList());
        hashMap.put(GenericKeyValueDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked lazy creation: the unlocked read returns an existing DAO cheaply, and the
     * recheck inside synchronized(this) stops two threads that both saw null from building two
     * instances. The value is copied to a local inside the lock, so the return does not read the
     * field again.
     */
    @Override
    public final GenericKeyValueDao keyValueDao() {
        GenericKeyValueDaoImpl keyValueDaoImpl;
        if (this.keyValueDaoImpl != null) {
            return this.keyValueDaoImpl;
        }
        synchronized (this) {
            if (this.keyValueDaoImpl == null) {
                this.keyValueDaoImpl = new GenericKeyValueDaoImpl(this);
            }
            keyValueDaoImpl = this.keyValueDaoImpl;
        }
        return keyValueDaoImpl;
    }

    /**
     * Same lazy pattern; the AppDataDao instance is returned through its AppDataAccess type.
     */
    @Override
    public final AppDataAccess appDataDao() {
        AppDataDao appDataDaoImpl;
        if (this.appDataDaoImpl != null) {
            return this.appDataDaoImpl;
        }
        synchronized (this) {
            if (this.appDataDaoImpl == null) {
                this.appDataDaoImpl = new AppDataDao(this);
            }
            appDataDaoImpl = this.appDataDaoImpl;
        }
        return appDataDaoImpl;
    }

    /**
     * Same lazy pattern. All three getters lock the same instance, so creating one DAO briefly
     * blocks creation of the others.
     */
    @Override
    public final ItemAddressDao itemAddressDao() {
        ItemAddressDaoImpl itemAddressDaoImpl;
        if (this.itemAddressDaoImpl != null) {
            return this.itemAddressDaoImpl;
        }
        synchronized (this) {
            if (this.itemAddressDaoImpl == null) {
                this.itemAddressDaoImpl = new ItemAddressDaoImpl(this);
            }
            itemAddressDaoImpl = this.itemAddressDaoImpl;
        }
        return itemAddressDaoImpl;
    }
}
