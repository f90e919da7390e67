package com.obsatro.online.sdk.map;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.util.Contextable;

@Keep
class RoomMapDatabase implements Contextable, MapDatabase {

    public static final String DB_NAME = "mapDb";
    private Context context;

    public RoomMapDatabase(Context context) {
        this.context = context;
    }

    /**
     * A builder and a database are built again on every call, and every DAO operation below goes
     * through here.
     */
    private MapStateDao getMapStateDao() {
        RoomDatabase.Builder<MapStateDatabase> builder = Room.databaseBuilder(getContext(), MapStateDatabase.class, DB_NAME);
        // Main-thread access is allowed, so each DAO call runs synchronously on the caller's
        // thread. A schema change drops the stored states instead of migrating them.
        builder.allowMainThreadQueries();
        builder.fallbackToDestructiveMigration();
        builder.fallbackToDestructiveMigrationOnDowngrade();
        return builder.build().mapStateDao();
    }

    @Override
    public void deleteMapStates(long key) {
        Logger4.LogTree.v("deleteMapStates()");
        getMapStateDao().deleteMapStates(key);
    }

    @Override
    public void insertMapState(final MapState mapState) {
        Logger4.LogTree.v("insertMapState(mapState = " + mapState + ")");
        getMapStateDao().insertMapState(mapState);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public MapState getMapStates(long key) {
        return getMapStateDao().getMapStates(key);
    }

}
