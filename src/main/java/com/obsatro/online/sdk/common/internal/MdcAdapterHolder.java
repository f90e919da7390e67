package com.obsatro.online.sdk.common.internal;

/**
 * Resolved once at class load. With no provider found, a no-op adapter is used.
 */
public final class MdcAdapterHolder {
    public static MdcAdapter provider;

    static {
        LoggingServiceProvider serviceProvider = LoggingProviders.findProvider();
        if (serviceProvider != null) {
            provider = serviceProvider.getMdcAdapter();
        } else {
            Util.a("Failed to find provider.");
            Util.a("Defaulting to no-operation MDCAdapter implementation.");
            provider = new NoOpMdcAdapter(23);
        }
    }
}
