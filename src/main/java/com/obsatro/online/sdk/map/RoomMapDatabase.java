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
    private static MapStateDatabase database;

    public RoomMapDatabase(Context context) {
        this.context = context;
    }

    /**
     * The database is built once on first use and then shared, and every DAO operation below goes
     * through here.
     */
    private MapStateDao getMapStateDao() {
        synchronized (RoomMapDatabase.class) {
            if (database == null) {
                RoomDatabase.Builder<MapStateDatabase> builder = Room.databaseBuilder(getContext().getApplicationContext(), MapStateDatabase.class, DB_NAME);
                // Main-thread access is allowed, so each DAO call runs synchronously on the caller's
                // thread. A schema change drops the stored states instead of migrating them.
                builder.allowMainThreadQueries();
                builder.fallbackToDestructiveMigration();
                builder.fallbackToDestructiveMigrationOnDowngrade();
                database = builder.build();
            }
        }
        return database.mapStateDao();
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
