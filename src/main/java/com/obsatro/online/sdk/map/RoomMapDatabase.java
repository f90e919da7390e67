package com.obsatro.online.sdk.map;

import android.content.Context;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.DatabaseBuilders;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.PersistentDatabase;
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
        PersistentDatabase.Builder builder = DatabaseBuilders.databaseBuilder(getContext(), MapStateDatabase.class, DB_NAME);
        // Main-thread access is allowed, so each DAO call runs synchronously on the caller's
        // thread.
        builder.allowMainThreadQueries = true;
        builder.requireMigration = false;
        builder.allowDestructiveMigrationOnDowngrade = true;
        return ((MapStateDatabase) builder.build()).mapStateDao();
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
