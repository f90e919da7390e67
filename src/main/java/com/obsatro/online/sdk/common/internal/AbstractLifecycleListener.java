package com.obsatro.online.sdk.common.internal;

import android.content.Context;

public abstract class AbstractLifecycleListener implements ComponentRegistrar {
    /**
     * Final and empty, so subclasses cannot register components through this hook.
     */
    @Override
    public final void registerComponents(Context context, com.bumptech.glide.a engine, ComponentRegistry listener) {}
}
