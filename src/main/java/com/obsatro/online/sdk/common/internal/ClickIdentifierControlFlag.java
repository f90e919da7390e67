/*
 * Reads a boolean feature flag from the default flag source, created with a default of false, and
 * reports through isEnabled whether click identifier control is on.
 */
package com.obsatro.online.sdk.common.internal;

public final class ClickIdentifierControlFlag implements ClickIdentifierControl {
    public static final Flag clickIdentifierControlFlag = (Flag) new FlagFactory(FlagSource.defaultSource(), false)
            .createFlag("measurement.client.click_identifier_control.dev", false);

    @Override
    public final boolean isEnabled() {
        return ((Boolean) clickIdentifierControlFlag.get()).booleanValue();
    }
}
