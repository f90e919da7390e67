/*
 * Glide library module whose component registration is sealed as a no-op, so subclasses cannot add
 * anything to Glide's registry.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

public abstract class AbstractLifecycleListener extends LibraryGlideModule {
    @Override
    public final void registerComponents(Context context, Glide engine, Registry listener) {}
}
