package com.obsatro.online.sdk.common.internal;

import com.tallerio.api.model.GenericKeyValue;

public final class GenericKeyValueInsertionAdapter extends ae1 {
    public GenericKeyValueInsertionAdapter(ys4 roomDatabase) {
        super(roomDatabase);
    }

    /**
     * The key binds to placeholder 1 and the value to placeholder 2, matching the column order of
     * the INSERT below.
     */
    @Override
    public final void d(he5 statement, Object o) {
        GenericKeyValue genericKeyValue = (GenericKeyValue) o;
        if (genericKeyValue.getKey() == null) {
            statement.r0(1);
        } else {
            statement.A(1, genericKeyValue.getKey());
        }
        if (genericKeyValue.getValue() == null) {
            statement.r0(2);
        } else {
            statement.A(2, genericKeyValue.getValue());
        }
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `genericKeyValue` (`key`,`value`) VALUES (?,?)";
    }
}
