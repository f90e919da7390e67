/*
 * Turns map commands into Try results backed by a native map view. Two command kinds map to a
 * TrafficVectorSupplier in mode 0 or mode 1, and every other kind is reported as an
 * unsupported-command failure.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.core.maps.NativeMapView;
import com.obsatro.online.sdk.common.functional.Try;

import java.util.Objects;

public final class NativeMapCommandHandler implements MapCommandSource {
    public final NativeMapView nativeMapView;
    public final MapStateHolder stateHolder = new MapStateHolder();

    public NativeMapCommandHandler(NativeMapView nativeMapView) {
        this.nativeMapView = nativeMapView;
    }

    public final Try<Boolean> executeCommand(MapCommand mapCommand) {
        // only the commands at ordinals 1 and 2 are handled by the native map view
        int ordinal = mapCommand.ordinal();
        if (ordinal == 1) {
            NativeMapView nativeMapView = this.nativeMapView;
            // The null check runs before Try.of, so a missing map view throws from this method
            // before any Try is built.
            Objects.requireNonNull(nativeMapView);
            return Try.of(new TrafficVectorSupplier(nativeMapView, 0));
        } else if (ordinal != 2) {
            return Try.failure(new UnsupportedCommandException(mapCommand));
        } else {
            NativeMapView nativeMapView2 = this.nativeMapView;
            Objects.requireNonNull(nativeMapView2);
            return Try.of(new TrafficVectorSupplier(nativeMapView2, 1));
        }
    }

    public final Try<Boolean> executeCommandWithCallback(MapCommand mapCommand, Visibility2 visibilityState) {
        // Unlike executeCommand, no ordinal check happens here; the handler, the command and the
        // visibility state are all passed on to the runner.
        return Try.of(new MapCommandRunner(this, mapCommand, visibilityState, 1));
    }
}
