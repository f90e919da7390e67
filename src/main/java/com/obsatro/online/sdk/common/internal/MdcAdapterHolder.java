/*
 * Picks the process-wide SLF4J MDC adapter once, when the class loads. It uses the adapter of the
 * discovered service provider, or it reports that none was found and falls back to a no-operation
 * adapter, so this initializer never leaves provider null.
 */
package com.obsatro.online.sdk.common.internal;

import org.slf4j.helpers.NOPMDCAdapter;
import org.slf4j.helpers.Util;
import org.slf4j.spi.MDCAdapter;
import org.slf4j.spi.SLF4JServiceProvider;

public final class MdcAdapterHolder {
    public static MDCAdapter provider;

    static {
        SLF4JServiceProvider serviceProvider = LoggingProviders.findProvider();
        if (serviceProvider != null) {
            provider = serviceProvider.getMDCAdapter();
        } else {
            Util.report("Failed to find provider.");
            Util.report("Defaulting to no-operation MDCAdapter implementation.");
            provider = new NOPMDCAdapter();
        }
    }
}
