package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.func.Block;

/**
 * The callbacks that follow a map view's lifecycle; each saves its own state before the view's
 * state is written.
 */
public final class MapViewLifecycle {

    /**
     * A part of the map view that keeps state of its own.
     */
    public interface Callback {
        void onSaveState();
    }

    public static final Block<Callback> saveStateAction = Callback::onSaveState;

    public final ListCallbackContainer<Callback> callbacks = new ListCallbackContainer<>();
}
