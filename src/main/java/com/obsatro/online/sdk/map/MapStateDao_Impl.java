/*
 * Persists MapState objects in the SQLite table map_state through Room. On write, each list or
 * object field is turned into a string by its own MapStateDataConverters instance, and on read it
 * is parsed back. Plain strings, the boolean and the handle go straight to columns. Inserts and
 * deletes each run in their own transaction, while a read fetches at most one row per handle. The
 * column list in createQuery, the bind indexes 1 to 12 and the cursor column lookups must stay in
 * step with one another.
 */
package com.obsatro.online.sdk.map;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MapStateDao_Impl implements MapStateDao {
    /**
     * Supplies transactions, queries and the statement pool used by both adapters.
     */
    public final RoomDatabase database;

    /**
     * There is one converter per serialized column. bind uses the from methods and getMapStates
     * uses the to methods, so a change to one direction's string format needs the matching change
     * in the other.
     */
    public final MapStateDataConverters.MarkersDataConverter
            markersConverter = new MapStateDataConverters.MarkersDataConverter();

    public final MapStateDataConverters.OverlaysDataConverter
            overlaysConverter = new MapStateDataConverters.OverlaysDataConverter();

    public final MapStateDataConverters.RoutesDataConverter
            routesConverter = new MapStateDataConverters.RoutesDataConverter();

    public final MapStateDataConverters.GesturesConfigurationDataConverter
            gesturesConfigurationConverter =
                new MapStateDataConverters.GesturesConfigurationDataConverter();

    public final MapStateDataConverters.ChevronDataConverter
            chevronsConverter = new MapStateDataConverters.ChevronDataConverter();

    public final MapStateDataConverters.TrafficSelectedStateModelDataConverter
            trafficSelectedStateConverter =
                new MapStateDataConverters.TrafficSelectedStateModelDataConverter();

    public final MapStateDataConverters.MapTrackingScreenPositionConverter
            trackingPositionConverter =
                new MapStateDataConverters.MapTrackingScreenPositionConverter();

    /**
     * Builds the INSERT OR REPLACE statement once and binds each MapState into it, so a row that
     * clashes on a unique key replaces the old row instead of failing.
     */
    public final EntityInsertionAdapter<MapState> insertAdapter;
    /**
     * This is a reusable delete statement, and every acquire must be paired with a release.
     */
    public final MapStateDeleteByHandle deleteAdapter;

    public MapStateDao_Impl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter<MapState>(db) {
            @Override
            public final String createQuery() {
                // The twelve columns map in order to bind indexes 1 to 12. nullif(?, 0) sends NULL
                // for an id of 0, so a new MapState with the default id is inserted without an
                // explicit id, while any nonzero id is stored as given.
                return "INSERT OR REPLACE INTO `map_state`"
                        + "(`id`,"
                        + "`markers`,"
                        + "`overlays`,"
                        + "`routes`,"
                        + "`gesturesConfiguration`,"
                        + "`chevrons`,"
                        + "`trafficSelectedState`,"
                        + "`trackingPosition`,"
                        + "`gpsIndicator`,"
                        + "`gpsIndicatorType`,"
                        + "`myLocationEnabled`,"
                        + "`nativeMapHandle`)"
                        + " VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, MapState value) {
                MapState item = value;
                // The raw id is bound here, and the query's nullif handles zero, not this call.
                stmt.bindLong(1, item.getId());
                final String _tmp;
                // A converter may return null, and the check below stores that as SQL NULL instead
                // of passing null to bindString; the same pattern repeats for each serialized
                // column.
                _tmp = markersConverter.fromMarkers(item.markers);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = overlaysConverter.fromOverlays(item.overlays);
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = routesConverter.fromRoutes(item.routes);
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = gesturesConfigurationConverter
                        .fromGesturesConfiguration(item.gesturesConfiguration);
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = chevronsConverter.fromChevrons(item.chevrons);
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_4);
                }
                final String _tmp_5;
                _tmp_5 = trafficSelectedStateConverter.fromObj(item.trafficSelectedState);
                if (_tmp_5 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = trackingPositionConverter
                        .fromMapTrackingScreenPosition(item.trackingPosition);
                if (_tmp_6 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_6);
                }
                // These two strings are stored as they are, with no converter.
                if (item.gpsIndicator == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, item.gpsIndicator);
                }
                if (item.gpsIndicatorType == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, item.gpsIndicatorType);
                }
                final int _tmp_7;
                // SQLite has no boolean type, so the flag is stored as 1 or 0, and getMapStates
                // reads any nonzero value back as true.
                _tmp_7 = item.myLocationEnabled ? 1 : 0;
                stmt.bindLong(11, _tmp_7);
                // The handle is the lookup key that getMapStates and deleteMapStates filter on.
                stmt.bindLong(12, item.nativeMapHandle);
            }
        };
        this.deleteAdapter = new MapStateDeleteByHandle(db);
    }

    @Override
    public void insertMapState(final MapState mapState) {
        // The insert is committed only if setTransactionSuccessful is reached; if insert throws,
        // endTransaction rolls it back.
        database.beginTransaction();
        try {
            insertAdapter.insert(mapState);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public MapState getMapStates(final long nativeMapHandle) {
        // acquire takes a pooled query with one argument slot, and the finally block releases it
        // back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery
                .acquire("SELECT * FROM map_state WHERE nativeMapHandle = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, nativeMapHandle);
        // The read runs directly, without opening a transaction.
        final Cursor c = database.query(_statement);
        try {
            // getColumnIndexOrThrow throws if the table lacks a column, instead of silently
            // reading from a wrong index.
            final int _cursorIndexOfId = c.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMarkers = c.getColumnIndexOrThrow("markers");
            final int _cursorIndexOfOverlays = c.getColumnIndexOrThrow("overlays");
            final int _cursorIndexOfRoutes = c.getColumnIndexOrThrow("routes");
            final int _cursorIndexOfGesturesConfiguration = c.getColumnIndexOrThrow(
                    "gesturesConfiguration");
            final int _cursorIndexOfChevrons = c.getColumnIndexOrThrow("chevrons");
            final int _cursorIndexOfTrafficSelectedState = c.getColumnIndexOrThrow(
                    "trafficSelectedState");
            final int _cursorIndexOfTrackingPosition = c.getColumnIndexOrThrow("trackingPosition");
            final int _cursorIndexOfGpsIndicator = c.getColumnIndexOrThrow("gpsIndicator");
            final int _cursorIndexOfGpsIndicatorType = c.getColumnIndexOrThrow("gpsIndicatorType");
            final int _cursorIndexOfMyLocationEnabled = c.getColumnIndexOrThrow(
                    "myLocationEnabled");
            final int _cursorIndexOfNativeMapHandle = c.getColumnIndexOrThrow("nativeMapHandle");
            final MapState _result;
            // Only the first row is read, so other rows with the same handle are ignored. When no
            // row matches, the method returns null.
            if (c.moveToFirst()) {
                _result = new MapState();
                _result.setId(c.getInt(_cursorIndexOfId));
                final String _tmp;
                _tmp = c.getString(_cursorIndexOfMarkers);
                // Each stored string, which may be null, is handed to its converter to rebuild the
                // field; what a null string turns into depends on that converter.
                _result.markers = markersConverter.toMarkers(_tmp);
                final String _tmp_1;
                _tmp_1 = c.getString(_cursorIndexOfOverlays);
                _result.overlays = overlaysConverter.toOverlays(_tmp_1);
                final String _tmp_2;
                _tmp_2 = c.getString(_cursorIndexOfRoutes);
                _result.routes = routesConverter.toRoutes(_tmp_2);
                final String _tmp_3;
                _tmp_3 = c.getString(_cursorIndexOfGesturesConfiguration);
                _result.gesturesConfiguration = gesturesConfigurationConverter
                        .toGesturesConfiguration(_tmp_3);
                final String _tmp_4;
                _tmp_4 = c.getString(_cursorIndexOfChevrons);
                _result.chevrons = chevronsConverter.toChevrons(_tmp_4);
                final String _tmp_5;
                _tmp_5 = c.getString(_cursorIndexOfTrafficSelectedState);
                _result.trafficSelectedState = trafficSelectedStateConverter
                        .toObj(_tmp_5);
                final String _tmp_6;
                _tmp_6 = c.getString(_cursorIndexOfTrackingPosition);
                _result.trackingPosition = trackingPositionConverter
                        .toMapTrackingScreenPosition(_tmp_6);
                _result.gpsIndicator = c.getString(_cursorIndexOfGpsIndicator); // nullable
                _result.gpsIndicatorType = c.getString(_cursorIndexOfGpsIndicatorType); // nullable
                final int _tmp_7;
                _tmp_7 = c.getInt(_cursorIndexOfMyLocationEnabled);
                // For example, a stored 1 gives true and a stored 0 gives false.
                _result.myLocationEnabled = _tmp_7 != 0;
                _result.nativeMapHandle = c.getLong(_cursorIndexOfNativeMapHandle);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when a converter throws partway
            // through.
            c.close();
            _statement.release();
        }
    }

    @Override
    public void deleteMapStates(final long nativeMapHandle) {
        // The statement is taken from the shared pool before the transaction begins and is
        // returned in the finally block.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, nativeMapHandle);
            // The count of deleted rows is ignored, so deleting a handle that has no rows is not
            // an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // The transaction is ended, committing or rolling back, before the statement is handed
            // back to the pool.
            database.endTransaction();
            deleteAdapter.release(_stmt);
        }
    }
}
