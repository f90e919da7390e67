/*
 * Holds an integer constant that its static initializer sets to zero.
 */
package com.obsatro.online.sdk.common.internal;

public final class ClassLoaderHolder {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        ClassLoaderHolder.class.getClassLoader();
    }
}
