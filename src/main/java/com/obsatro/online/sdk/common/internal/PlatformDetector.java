/*
 * Probes once, when the class loads, for libcore.io.Memory and the Robolectric class;
 * isRealAndroid reports true when the first loads and the second does not.
 */
package com.obsatro.online.sdk.common.internal;

public final class PlatformDetector {
    public static final Class<?> memoryClass = getClassForName("libcore.io.Memory");
    public static final boolean robolectricPresent = (getClassForName("org.robolectric.Robolectric") != null);

    // True on an Android runtime that is not Robolectric
    public static boolean isRealAndroid() {
        return memoryClass != null && !robolectricPresent;
    }

    /**
     * Any Throwable, linkage errors included, yields null, so a class that cannot be loaded counts
     * as absent and nothing is thrown.
     */
    private static Class<?> getClassForName(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }
}
