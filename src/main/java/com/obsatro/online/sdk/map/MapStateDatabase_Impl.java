/*
 * Implements the map state Room database, which holds one table, map_state, at schema version 9.
 * createOpenHelper gives Room the callbacks that create, drop, open and check that table.
 * createInvalidationTracker registers the table for change tracking, clearAllTables empties it,
 * and mapStateDao lazily builds the one DAO that works on it. The table has an auto-increment id,
 * ten nullable text columns and two non-null integer columns.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MapStateDatabase_Impl extends MapStateDatabase {
    // Cached DAO; it is volatile so that the unlocked first read in mapStateDao sees a fully built
    // instance once another thread has published it under the lock.
    public volatile MapStateDao_Impl mapStateDaoImpl;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 9 is the schema version. The two hash strings after the delegate are what Room
        // compares with the value stored in room_master_table to tell whether the on-disk schema
        // still matches.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                final SupportSQLiteDatabase _sqLiteDatabase = _db;
                // The columns here must match the ones listed in validateMigration, or the check
                // after a migration fails; IF NOT EXISTS leaves an existing table untouched.
                _sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `map_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `markers` TEXT, `overlays` TEXT, `routes` TEXT, `gesturesConfiguration` TEXT, `chevrons` TEXT, `trafficSelectedState` TEXT, `trackingPosition` TEXT, `gpsIndicator` TEXT, `gpsIndicatorType` TEXT, `myLocationEnabled` INTEGER NOT NULL, `nativeMapHandle` INTEGER NOT NULL)");
                _sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity in row 42 so a later open can compare it with the
                // hash passed to RoomOpenHelper; the two values must stay equal.
                _sqLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"97389e269275fe25d7a5cbc04fb3b3b6\")");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only map_state; room_master_table stays, and its row is replaced when
                // createAllTables runs again.
                _db.execSQL("DROP TABLE IF EXISTS `map_state`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // Runs each callback registered on the builder, in registration order, once the
                // tables have been created.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // Sets mDatabase and starts the invalidation tracker before the user callbacks
                // run, so those callbacks can already use the database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected shape of map_state. The fourth Column argument is the
                // primary-key position, so only id has 1; the map capacity of 12 matches the
                // column count.
                final HashMap<String, TableInfo.Column> _columnsMapState = new HashMap<String, TableInfo.Column>(12);
                _columnsMapState.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMapState.put("markers", new TableInfo.Column("markers", "TEXT", false, 0));
                _columnsMapState.put("overlays", new TableInfo.Column("overlays", "TEXT", false, 0));
                _columnsMapState.put("routes", new TableInfo.Column("routes", "TEXT", false, 0));
                _columnsMapState.put("gesturesConfiguration", new TableInfo.Column("gesturesConfiguration", "TEXT", false, 0));
                _columnsMapState.put("chevrons", new TableInfo.Column("chevrons", "TEXT", false, 0));
                _columnsMapState.put("trafficSelectedState", new TableInfo.Column("trafficSelectedState", "TEXT", false, 0));
                _columnsMapState.put("trackingPosition", new TableInfo.Column("trackingPosition", "TEXT", false, 0));
                _columnsMapState.put("gpsIndicator", new TableInfo.Column("gpsIndicator", "TEXT", false, 0));
                _columnsMapState.put("gpsIndicatorType", new TableInfo.Column("gpsIndicatorType", "TEXT", false, 0));
                // Apart from id, these are the only non-null columns; an existing table where
                // either allows null fails the comparison below.
                _columnsMapState.put("myLocationEnabled", new TableInfo.Column("myLocationEnabled", "INTEGER", true, 0));
                _columnsMapState.put("nativeMapHandle", new TableInfo.Column("nativeMapHandle", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapState = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapState = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapState = new TableInfo("map_state", _columnsMapState, _foreignKeysMapState, _indicesMapState);
                // Reads the actual table from the database; any difference in columns, types,
                // nullability, keys or indices throws, and the message shows both shapes.
                final TableInfo _existingMapState = TableInfo.read(_db, "map_state");
                if (!_infoMapState.equals(_existingMapState)) {
                    throw new IllegalStateException("Migration didn't properly handle map_state(com.obsatro.online.sdk.map.MapState).\n"
                            + " Expected:\n" + _infoMapState + "\n"
                            + " Found:\n" + _existingMapState);
                }
            }
        }, "97389e269275fe25d7a5cbc04fb3b3b6", "ada3b7069465d6c893064655a1697537");
        // A null context is rejected before the helper is built, because the
        // SupportSQLiteOpenHelper configuration builder is created from it.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configuration's helper factory builds the real helper, with _openCallback running
        // the delegate steps above; a null name gives an in-memory database.
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // map_state is the only tracked table, with no shadow tables and no views, so observers
        // are notified only of changes to it.
        final String[] _tableNames = {"map_state"};
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        final Map<String, Set<String>> _viewTables = Collections.emptyMap();
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, _tableNames);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; endTransaction in the finally block rolls it back
            // if setTransactionSuccessful was not reached.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `map_state`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint runs, and VACUUM then compacts the
            // file, but only when no outer transaction is open, because SQLite rejects VACUUM
            // inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MapStateDao mapStateDao() {
        // Double-checked locking: the fast path returns the cached DAO without taking the lock,
        // and the synchronized re-check means only one MapStateDao_Impl is built when threads
        // race.
        if (mapStateDaoImpl != null) {
            return mapStateDaoImpl;
        } else {
            synchronized(this) {
                if(mapStateDaoImpl == null) {
                    mapStateDaoImpl = new MapStateDao_Impl(this);
                }
                return mapStateDaoImpl;
            }
        }
    }
}
