package com.obsatro.online.sdk.map.style.expression.value;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;
import java.util.Map;

public final class MapValue extends Value {

    /**
     * Keeps the Java map given to create; later edits here do not re-run nativeAddKey.
     */
    public Map<String, Value> map;

    private static native long nativeStartCreate();

    private static native void nativeAddKey(long contextHandle, String key, long value);

    private static native long nativeCommitCreate(long contextHandle);

    /**
     * Creates an object wrapping a native handle.
     * @param handle   Handle to native part.
     * @param map      Java map of keys and values.
     */
    public MapValue(long handle, Map<String, Value> map) {
        super(handle);
        this.map = map;
    }

    /**
     * Method creating MapValue object.
     * @param map   A map of keys and values.
     * @return A MapValue object.
     */
    public static MapValue create(Map<String, Value> map) {
        long context = NativeMapViewImpl.LIBRARY_LOADED ? nativeStartCreate() : StandInStyleNatives.startMapValue();

        for (Map.Entry<String, Value> entry : map.entrySet()) {
            // A null value in the map throws NullPointerException here, after the native context
            // has been started.
            if (NativeMapViewImpl.LIBRARY_LOADED) {
                nativeAddKey(context, entry.getKey(), entry.getValue().getNativeHandle());
            } else {
                StandInStyleNatives.addMapValueKey(context, entry.getKey(), entry.getValue().getNativeHandle());
            }
        }

        long newHandle = NativeMapViewImpl.LIBRARY_LOADED
                ? nativeCommitCreate(context)
                : StandInStyleNatives.commitMapValue(context);
        return new MapValue(newHandle, map);
    }
}
