/*
 * View model factory that looks up a Hilt entry point from the stored context. On each call it
 * returns a new holder wrapping a retained component built from that entry point's singleton
 * component.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

public final class ViewModelFactory2 implements androidx.lifecycle.l.b {
    public final Context context;

    public ViewModelFactory2(Context context) {
        this.context = context;
    }

    @Override
    public final <T extends ViewModelBase> T create(Class<T> cls) {
        RetainedComponentBuilder builder = (RetainedComponentBuilder) ((RetainedComponentManager.ViewModelFactoryEntryPoint) EntryPointUtils.getEntryPoint(context, RetainedComponentManager.ViewModelFactoryEntryPoint.class)).retainedComponentBuilder();
        return (T) new RetainedComponentManager.ViewModelHolder(new RetainedComponent(builder.singletonComponent));
    }
}
