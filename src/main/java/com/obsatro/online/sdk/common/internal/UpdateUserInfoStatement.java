package com.obsatro.online.sdk.common.internal;

public final class UpdateUserInfoStatement extends SharedStatement {
    @Override
    public final String createQuery() {
        return "UPDATE AppData SET userId = ?, name= ?, imageContent=?,accessType=?, clientType=?";
    }

    public UpdateUserInfoStatement(AppDatabase2 roomDatabase) {
        super(roomDatabase);
    }
}
