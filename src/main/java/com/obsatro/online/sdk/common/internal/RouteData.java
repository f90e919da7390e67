/*
 * Immutable route description whose fields are set once in the constructor; equals and hashCode
 * give value semantics over id, tag, coordinates, width, both colors, dashes, cap type and join
 * type. startOffsets and endOffsets are stored but take no part in either, so two routes differing
 * only in offsets compare equal and hash alike.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.DashDescriptor;
import com.obsatro.online.sdk.map.Route;
import com.obsatro.online.sdk.map.model.LineCapType;
import com.obsatro.online.sdk.map.model.LineJoinType;

import java.util.List;

public final class RouteData implements Route {
    public final long id;
    public final Object tag;
    public final List<LatLng> coordinates;
    public final double width;
    public final int color;
    public final int outlineColor;
    public final List<DashDescriptor> dashes;
    public final LineCapType capType;
    public final LineJoinType joinType;
    public final List<Long> startOffsets;
    public final List<Long> endOffsets;

    public RouteData(long id, Object tag, List<LatLng> coordinates, double width, int color, int outlineColor, List<DashDescriptor> dashes, LineCapType capType, LineJoinType joinType, List<Long> startOffsets, List<Long> endOffsets) {
        this.id = id;
        this.tag = tag;
        this.coordinates = coordinates;
        this.width = width;
        this.color = color;
        this.outlineColor = outlineColor;
        this.dashes = dashes;
        this.capType = capType;
        this.joinType = joinType;
        this.startOffsets = startOffsets;
        this.endOffsets = endOffsets;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RouteData routeData = (RouteData) obj;
        // Width uses Double.compare, so NaN equals NaN while 0.0 and -0.0 differ, matching the
        // bit-based width hash.
        if (this.id != routeData.id || Double.compare(routeData.width, this.width) != 0 || this.color != routeData.color || this.outlineColor != routeData.outlineColor) {
            return false;
        }
        Object tag = this.tag;
        if (tag == null ? routeData.tag != null : !tag.equals(routeData.tag)) {
            return false;
        }
        // List equality is element by element in order, so the same points in reverse order make
        // an unequal route.
        List<LatLng> coordinates = this.coordinates;
        if (coordinates == null ? routeData.coordinates != null : !coordinates.equals(routeData.coordinates)) {
            return false;
        }
        List<DashDescriptor> dashes = this.dashes;
        if (dashes == null ? routeData.dashes != null : !dashes.equals(routeData.dashes)) {
            return false;
        }
        // Cap and join types are compared by reference; null on both sides counts as equal.
        if (this.capType != routeData.capType) {
            return false;
        }
        if (this.joinType == routeData.joinType) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long idValue = this.id;
        // Folds the 64-bit id into 32 bits. Example: id 0x100000002 xor its upper half 0x1 gives
        // 0x100000003, which truncates to 3.
        int idHash = (int) (idValue ^ (idValue >>> 32));
        Object tagValue = this.tag;
        int joinHash = 0;
        // Fields are folded in the order equals checks them, with multiplier 31, and null fields
        // contribute 0, so equal routes always hash the same.
        int withCoordinates = (((idHash * 31) + (tagValue != null ? tagValue.hashCode() : 0)) * 31) + (this.coordinates != null ? this.coordinates.hashCode() : 0);
        long doubleToLongBits = Double.doubleToLongBits(this.width);
        int withColors = (((((withCoordinates * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + this.color) * 31) + this.outlineColor;
        int capHash = 0;
        int withDashes = ((withColors * 31) + (this.dashes != null ? this.dashes.hashCode() : 0)) * 31;
        if (this.capType != null) {
            capHash = this.capType.hashCode();
        }
        int withCap = (withDashes + capHash) * 31;
        if (this.joinType != null) {
            joinHash = this.joinType.hashCode();
        }
        return withCap + joinHash;
    }

    @Override
    public final List<LatLng> getCoordinates() {
        return this.coordinates;
    }

    @Override
    public final long getId() {
        return this.id;
    }

    @Override
    public final Object getTag() {
        return this.tag;
    }
}
