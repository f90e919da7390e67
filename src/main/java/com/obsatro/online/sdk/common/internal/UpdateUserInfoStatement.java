/*
 * Supplies the SQL for AppDataDao.updateUserInfo, compiled once and reused through acquire and
 * release. Its five placeholders are bound in SET-clause order, and with no WHERE clause it
 * updates every row.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class UpdateUserInfoStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE AppData SET userId = ?, name= ?, imageContent=?,accessType=?, clientType=?";
    }

    public UpdateUserInfoStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
