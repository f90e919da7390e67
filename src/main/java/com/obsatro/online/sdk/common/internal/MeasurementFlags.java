/*
 * Supplies the fix-array measurement flag from a static Flag created once at class load from the
 * default flag source, with true as its default; initialize does nothing.
 */
package com.obsatro.online.sdk.common.internal;

public final class MeasurementFlags implements PixieFlagSource {
    public static final Flag flag;

    @Override
    public final boolean isFixArrayEnabled() {
        return (Boolean)flag.get();
    }

    @Override
    public final void initialize() {
    }

    static {
        FlagFactory builder = new FlagFactory(FlagSource.defaultSource(), false);
        builder.createFlag("measurement.module.pixie.ees", true);
        flag = builder.createFlag("measurement.module.pixie.fix_array", true);
    }
}
