/*
 * Shared singleton flag-value supplier whose get returns the config value obtained from the
 * supplier held in ConfigFlags.
 */
package com.obsatro.online.sdk.common.internal;

public final class ConfigSupplier2 implements FlagValueSupplier {
    public static final ConfigSupplier2 instance = new ConfigSupplier2();

    @Override
    public final Object get() {
        FlagContext extension = FlagContexts.current;
        return ConfigFlags.supplier.get().configValue();
    }
}
