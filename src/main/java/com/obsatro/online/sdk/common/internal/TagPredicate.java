/*
 * Filter that matches markers whose tag equals the stored tag.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.map.Marker;

import java.io.Serializable;

public final class TagPredicate implements Filter2 {
    public final Serializable tag;

    public TagPredicate(Serializable tag) {
        this.tag = tag;
    }

    @Override
    public final boolean apply(Object o) {
        Serializable serializable = this.tag;
        // Input that is not a Marker throws ClassCastException, and a marker with a null tag
        // throws NullPointerException.
        return ((Marker)o).getTag().equals(serializable);
    }
}
