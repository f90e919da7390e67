/*
 * Builds two read-only lookup tables once in a static initializer, primitive class to wrapper
 * class and back, covering the eight primitives plus void.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PrimitiveWrapperMaps {
    public static final Map<Class<?>, Class<?>> primitiveToWrapper;
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    static {
        // LinkedHashMap keeps insertion order, boolean through short and then void; capacity 16
        // holds the nine entries without resizing under the default 0.75 load factor, which allows
        // 12.
        final Map<Class<?>, Class<?>> primitiveMap = new LinkedHashMap<>(16);
        final Map<Class<?>, Class<?>> wrapperMap = new LinkedHashMap<>(16);
    // Void.TYPE is the same object as void.class, so the void pair maps both ways like the others.
    Class<Void> TYPE = Void.TYPE;
        primitiveMap.put(Boolean.TYPE, Boolean.class);
    wrapperMap.put(Boolean.class, Boolean.TYPE);
        primitiveMap.put(Byte.TYPE, Byte.class);
    wrapperMap.put(Byte.class, Byte.TYPE);
        primitiveMap.put(Character.TYPE, Character.class);
    wrapperMap.put(Character.class, Character.TYPE);
        primitiveMap.put(Double.TYPE, Double.class);
    wrapperMap.put(Double.class, Double.TYPE);
        primitiveMap.put(Float.TYPE, Float.class);
    wrapperMap.put(Float.class, Float.TYPE);
        primitiveMap.put(Integer.TYPE, Integer.class);
    wrapperMap.put(Integer.class, Integer.TYPE);
        primitiveMap.put(Long.TYPE, Long.class);
    wrapperMap.put(Long.class, Long.TYPE);
        primitiveMap.put(Short.TYPE, Short.class);
    wrapperMap.put(Short.class, Short.TYPE);
        primitiveMap.put(void.class, Void.class);
    wrapperMap.put(Void.class, TYPE);
        // Both views reject put with UnsupportedOperationException; for example, get(int.class) on
        // the first gives Integer.class, while get(Integer.class) on it gives null.
        primitiveToWrapper = Collections.unmodifiableMap(primitiveMap);
        wrapperToPrimitive = Collections.unmodifiableMap(wrapperMap);
    }
}
