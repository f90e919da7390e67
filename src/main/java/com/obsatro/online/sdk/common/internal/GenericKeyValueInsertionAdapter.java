/*
 * Binds a GenericKeyValue's key and value as the two parameters of the upsert statement that
 * Room's insertion adapter compiles and reuses.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tallerio.api.model.GenericKeyValue;

public final class GenericKeyValueInsertionAdapter extends EntityInsertionAdapter<Object> {
    public GenericKeyValueInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The cast throws ClassCastException for any other object, because the adapter is typed to
        // Object. A null key or value is bound as SQL NULL.
        GenericKeyValue genericKeyValue = (GenericKeyValue) o;
        if (genericKeyValue.getKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, genericKeyValue.getKey());
        }
        if (genericKeyValue.getValue() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, genericKeyValue.getValue());
        }
    }

    /**
     * OR REPLACE means a constraint conflict deletes the old row and inserts this one instead of
     * failing.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `genericKeyValue` (`key`,`value`) VALUES (?,?)";
    }
}
