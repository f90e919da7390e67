/*
 * Matches a Marker whose getId() equals the id given at construction; apply throws
 * ClassCastException for any object that is not a Marker.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.map.Marker;

public final class MarkerIdPredicate implements Filter2 {
    public final long markerId;

    public MarkerIdPredicate(long markerId) {
        this.markerId = markerId;
    }

    @Override
    public final boolean apply(Object obj) {
        long markerId = this.markerId;
        return ((Marker)obj).getId() == markerId;
    }
}
