/*
 * Builds a ConfigBase from ConfigDefaults.defaults(); both constructors start from those same
 * defaults.
 */
package com.obsatro.online.sdk.common.internal;

public final class DefaultConfigHolder extends ConfigBase {

    public DefaultConfigHolder() {
        super(ConfigDefaults.defaults());
    }

    public DefaultConfigHolder(ConfigSource ConfigSource) {
        super(ConfigDefaults.defaults());
    }
}
