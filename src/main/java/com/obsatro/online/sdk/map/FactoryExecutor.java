/*
 * Wraps one reflective location-source construction as a ReflectionCall, choosing the factory's
 * basic or fused source by kind; reflection exceptions thrown by the factory propagate out of
 * execute.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public final class FactoryExecutor implements ReflectionLocationSourcesFactory.ReflectionCall {
    public final int kind;
    public final ReflectionLocationSourcesFactory factory;
    public final Context context;

    public FactoryExecutor(ReflectionLocationSourcesFactory factory, Context context, int kind) {
        this.kind = kind;
        this.factory = factory;
        this.context = context;
    }

    @Override
    public final Object execute() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Only 0 selects the basic source; every other value, such as 1 or -1, selects the fused
        // one.
        switch (kind) {
            case 0:
                return ReflectionLocationSourcesFactory.invokeBasicLocationSource(factory, context);
            default:
                return ReflectionLocationSourcesFactory.invokeFusedLocationSource(factory, context);
        }
    }
}
