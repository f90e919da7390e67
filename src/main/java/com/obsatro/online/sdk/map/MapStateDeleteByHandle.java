/*
 * A shared, reusable statement that deletes every map_state row whose nativeMapHandle equals the
 * bound value; deleteMapStates binds and runs it.
 */
package com.obsatro.online.sdk.map;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MapStateDeleteByHandle extends SharedSQLiteStatement {

    public MapStateDeleteByHandle(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM map_state WHERE nativeMapHandle = ?";
    }
}
