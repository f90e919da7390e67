package com.obsatro.online.sdk.common.util;

/**
 * Utility class to simplify loading static library.
 */
public class StaticLibraryLoader {

    /**
     * Loads static library for Dalvik VM.
     *
     * @param libPackage Static library name.
     *
     * @return true if library has been loaded, false if library has not been loaded but program will
     * continue to run
     *
     * @throws UnsatisfiedLinkError if library has not been loaded on Dalvik VM
     *
     * @see System#loadLibrary(String)
     */
    public static boolean loadLibraryOnlyForDalvik(String libPackage) {
        try {
            System.loadLibrary(libPackage);
            return true;
        } catch (UnsatisfiedLinkError e) {
            // Only on Dalvik is a missing library treated as fatal.
            if (isDalvikVM()) {
                throw e;
            }
        }
        // Reached only when loading failed on a VM other than Dalvik, so callers must check the
        // result before calling native code.
        return false;
    }

    public static boolean isDalvikVM() {
        // A missing property gives null, which compares unequal, so it counts as not Dalvik.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }
}
