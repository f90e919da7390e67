package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Try;

/**
 * Shows or hides the layer set of one map command on the native map, and records the visibility
 * in the handler's state.
 */
public final class MapCommandRunner implements Try.CheckedSupplier<Boolean> {
    public final NativeMapCommandHandler handler;
    public final MapCommand command;
    public final Visibility2 visibility;
    public final int kind;

    public MapCommandRunner(NativeMapCommandHandler handler, MapCommand command, Visibility2 visibility, int kind) {
        this.handler = handler;
        this.command = command;
        this.visibility = visibility;
        this.kind = kind;
    }

    @Override
    public Boolean get() {
        final Boolean changed = handler.nativeMapView.changeLayerSetVisibility(
            new NativeLayerSetMapper().toNativeLayerSet(command), visibility == Visibility2.VISIBLE);
        handler.stateHolder.visibilities.put(command, visibility);
        return changed;
    }
}
