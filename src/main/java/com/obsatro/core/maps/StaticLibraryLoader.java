/*
 * Loads a native library by name and reports success; a link failure returns false, except on
 * Dalvik, where the error is rethrown.
 */
package com.obsatro.core.maps;

public class StaticLibraryLoader {
    public static boolean loadLibraryOnlyForDalvik(final String libraryName) {
        try {
            System.loadLibrary(libraryName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            if (isDalvikVM()) {
                throw e;
            }
            return false;
        }
    }

    public static boolean isDalvikVM() {
        // Compares the VM name property exactly, so a null property or any other VM name gives
        // false.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }
}
