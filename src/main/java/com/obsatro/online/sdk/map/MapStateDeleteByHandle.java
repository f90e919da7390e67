package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.CachedStatement;
import com.obsatro.online.sdk.common.internal.RoomDatabase;

/**
 * Reusable delete statement removing every map_state row with the bound handle. Callers acquire it
 * and release it around each use.
 */
public final class MapStateDeleteByHandle extends CachedStatement {

    public MapStateDeleteByHandle(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM map_state WHERE nativeMapHandle = ?";
    }
}
