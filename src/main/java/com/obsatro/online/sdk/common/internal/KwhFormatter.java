/*
 * Formats a number picker value as the integer followed by a kWh unit. For example, 22 becomes "22
 * kWh".
 */
package com.obsatro.online.sdk.common.internal;

import android.widget.NumberPicker;

public final class KwhFormatter implements NumberPicker.Formatter {

    public static final KwhFormatter INSTANCE = new KwhFormatter();

    @Override
    public final String format(int i) {
        ChargerPointDetailsFragment.Launcher launcher = ChargerPointDetailsFragment.Launcher;
        return i + " kWh";
    }
}
