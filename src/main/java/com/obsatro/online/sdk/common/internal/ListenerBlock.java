/*
 * Adapts a map click listener to a Block: apply receives the listener and hands it the marker or
 * route held in source, depending on kind.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.map.Marker;
import com.obsatro.online.sdk.map.Route;
import com.obsatro.online.sdk.map.TomtomMapCallback;

import java.util.Objects;

public final class ListenerBlock implements Block {

    public final Optional source;
    public final int kind; // 0, 1

    public ListenerBlock(Optional source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void apply(Object object) {
        switch (kind) {
            case 0: {
                TomtomMapCallback.OnMarkerClickListener listener = (TomtomMapCallback.OnMarkerClickListener) object;
                // A null listener throws NullPointerException here instead of inside the callback.
                Objects.requireNonNull(listener);
                FuncUtils.apply(source, marker -> listener.onMarkerClick((Marker) marker));
                return;
            }
            case 1:
            // Any kind other than 0, not only 1, is treated as a route click.
            default:
                ((TomtomMapCallback.OnRouteClickListener) object).onRouteClick((Route) source.get());
                return;
        }
    }
}
