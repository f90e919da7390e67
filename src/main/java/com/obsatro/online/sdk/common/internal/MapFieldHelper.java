/*
 * Operations on map fields passed as plain Object: creation, merging, mutable and immutable views,
 * entry metadata, and serialized size for a field number.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Map;

public interface MapFieldHelper {
    MapEntryDescriptor.Metadata<?, ?> forMapMetadata(Object metadata);
    Map<?, ?> forMutableMapField(Object mapField);
    Object toImmutable(Object mapField);
    Map<?, ?> toImmutableMap(Object mapField);
    Object newMapField();
    Object mergeMaps(Object mapField, Object otherMapField);
    int getSerializedSize(int fieldNumber, Object mapField, Object metadata);
    boolean isImmutable(Object obj);
}
