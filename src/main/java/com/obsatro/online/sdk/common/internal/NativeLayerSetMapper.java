/*
 * Maps a MapCommand to the NativeLayerSet to use, by ordinal: 0 to Vector, 1 to FlowVector and 2
 * to IncidentsVector. Any other ordinal throws UnhandledEnumException, so reordering or adding
 * MapCommand constants changes or breaks this mapping.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.core.maps.NativeLayerSet;
import com.obsatro.online.sdk.common.util.Mapper;

public final class NativeLayerSetMapper implements Mapper {
    public final NativeLayerSet toNativeLayerSet(MapCommand mapCommand) {
        switch (mapCommand.ordinal()) {
            case 1:
                return NativeLayerSet.FlowVector;
            case 2:
                return NativeLayerSet.IncidentsVector;
            case 0:
                return NativeLayerSet.Vector;
            default:
                throw new UnhandledEnumException(mapCommand);
        }
    }

    @Override
    public final Object map(Object obj) {
        // A non-MapCommand argument fails the cast, and a null argument fails when ordinal() is
        // called.
        return toNativeLayerSet((MapCommand) obj);
    }
}
