package com.obsatro.online.sdk.common.internal;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

/**
 * Loads the services through {@link ServiceLoader#load(Class, ClassLoader)} as a privileged action.
 */
public final class PrivilegedServiceLoader implements PrivilegedAction {

    /** Class Loader to use */
    public final ClassLoader loader;

    /**
     * Constructor
     * @param pLoader Class Loader to use
     */
    public PrivilegedServiceLoader(ClassLoader pLoader) {
        this.loader = pLoader;
    }

    /**
     * Loads the services
     * @return services object
     */
    @Override
    public final Object run() {
        // The returned ServiceLoader is lazy; providers are found and created only when it is
        // iterated, outside this action.
        return ServiceLoader.load(LoadableService.class, loader);
    }
}
