package com.obsatro.online.sdk.utils.config;

/**
 * What the map shows over itself.
 */
public class DisplayConfig {
    private boolean enableLogo = true;

    public boolean enableLogo() {
        return enableLogo;
    }
}
