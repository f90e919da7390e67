/*
 * Creates a GlideModule from a class name through reflection, using its no-argument constructor.
 * Every failure becomes an unchecked exception.
 */
package com.obsatro.online.sdk.common.internal;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
    public static GlideModule instantiateModule(String className) {
        Class<?> clazz;
        try {
            // An unknown class name becomes an IllegalArgumentException that keeps the
            // ClassNotFoundException as its cause.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", ex);
        }

        Object module = null;
        // Each of the four reflection failures goes to reportInstantiationFailure, which always
        // throws, so the code after the try runs only once an object has been built.
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            module = constructor.newInstance();
        } catch (InstantiationException e) {
            reportInstantiationFailure(clazz, e);
        } catch (IllegalAccessException e) {
            reportInstantiationFailure(clazz, e);
        } catch (NoSuchMethodException e) {
            reportInstantiationFailure(clazz, e);
        } catch (InvocationTargetException e) {
            reportInstantiationFailure(clazz, e);
        }
        // This check rejects a class that can be built but does not implement GlideModule.
        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (GlideModule) module;
    }

    /**
     * Always throws, wrapping the original exception.
     */
    public static void reportInstantiationFailure(Class<?> clazz, Exception e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
