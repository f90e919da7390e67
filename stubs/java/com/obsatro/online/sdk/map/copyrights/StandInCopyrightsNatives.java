package com.obsatro.online.sdk.map.copyrights;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the copyrights part of the maps SDK's native library (mapssdk-android), used when
 * that library is not loaded (a JVM host). It hands out and frees the handles of the copyrights
 * services and queries. The copyrights server is reached only through the native library, so a
 * request gets no response, and the SDK reports an invalid service response: the map keeps its
 * default copyright caption.
 */
final class StandInCopyrightsNatives {
    private static final Set<Long> HANDLES = new HashSet<>();
    private static long lastHandle;

    private StandInCopyrightsNatives() {
    }

    static synchronized long construct() {
        HANDLES.add(++lastHandle);
        return lastHandle;
    }

    static synchronized void destruct(long handle) {
        HANDLES.remove(handle);
    }

    static <T> T requestSync(long serviceHandle, long queryHandle) {
        return null;
    }
}
