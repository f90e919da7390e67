package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import androidx.room.RoomDatabase;

/**
 * The database to store {@link MapState}.
 */
@Keep
abstract class MapStateDatabase extends RoomDatabase {

    public MapStateDatabase() {}

    /**
     * Returns the DAO for the map state table of this database.
     */
    public abstract MapStateDao mapStateDao();
}
