/*
 * Declares a deprecated callback that configures a GlideBuilder for a given Context.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

@Deprecated
public interface GlideConfigModule {
    void configure(Context context, com.bumptech.glide.GlideBuilder builder);
}
