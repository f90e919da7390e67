/*
 * A contract for a component that builds a value from a Context and names the initializer classes
 * it depends on.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import java.util.List;

public interface ComponentInitializer<T> {

    T create(Context context);

    List<Class<? extends ComponentInitializer<?>>> dependencies();
}
