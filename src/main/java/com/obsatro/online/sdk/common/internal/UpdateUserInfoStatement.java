package com.obsatro.online.sdk.common.internal;

import androidx.room.SharedSQLiteStatement;

public final class UpdateUserInfoStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE AppData SET userId = ?, name= ?, imageContent=?,accessType=?, clientType=?";
    }

    public UpdateUserInfoStatement(AppDatabase2 roomDatabase) {
        super(roomDatabase);
    }
}
