package com.obsatro.online.sdk.common.internal;

import java.util.ServiceLoader;
import org.slf4j.spi.SLF4JServiceProvider;

/**
 * Finds the logging back end that the class path registers as a service, if there is one.
 */
public final class LoggingProviders {

    private LoggingProviders() {
    }

    /**
     * The first registered provider, initialized, or null when none is registered.
     */
    public static SLF4JServiceProvider findProvider() {
        for (SLF4JServiceProvider serviceProvider : ServiceLoader.load(SLF4JServiceProvider.class)) {
            serviceProvider.initialize();
            return serviceProvider;
        }
        return null;
    }
}
