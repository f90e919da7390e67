/*
 * Holds a context object so that a reflection call can later check Google API availability through
 * ReflectionLocationSourcesFactory.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public final class LocationSourceExecutor implements ReflectionLocationSourcesFactory.ReflectionCall {
    public final int kind;
    public final Object context;
    /**
     * The stored object is cast to Context here, not in the constructor, so a wrong type only
     * fails when execute() runs.
     */
    @Override
    public final Object execute() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Context ctx = (Context) context;
        return ReflectionLocationSourcesFactory.checkGoogleApiAvailable(ctx);
    }
    public LocationSourceExecutor(Object str, int i) {
        this.kind = i;
        this.context = str;
    }
}
