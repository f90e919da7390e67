/*
 * Formats NumberPicker values for the charger filter, with the action code choosing one of three
 * scales: a duration in 5-minute steps, a price ladder, or the plain value. The last two are
 * followed by the user's currency.
 */
package com.obsatro.online.sdk.common.internal;

import android.widget.NumberPicker;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class PickerFormatter implements NumberPicker.Formatter {
    public final int action;
    public final ChargerPointDetailsFragment definition;

    public PickerFormatter(ChargerPointDetailsFragment chargerDetailFragment, int action) {
        this.action = action;
        this.definition = chargerDetailFragment;
    }

    @Override
    public final String format(int value) {
        int action = this.action;
        if (action == 0) {
            ChargerPointDetailsFragment fragment = this.definition;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            EvDataConverter evDataConverter = EvDataConverter.INSTANCE;
            // Each step is 5 minutes; value 3 gives 15 minutes, which is 900 seconds, formatted
            // with timeTv.
            Double seconds = (double) TimeUnit.MINUTES.toSeconds(value * 5);
            ChargerFilterBinding binding = fragment.getBinding();
            Intrinsics.checkNotNull(binding);
            return evDataConverter.formatDuration(seconds, binding.timeTv);
        } else if (action == 1) {
            ChargerPointDetailsFragment fragment = this.definition;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            StringBuilder sb = new StringBuilder();
            // Value 1 shows "2,5"; any other value shows value + 1, so 0 shows "1" and 3 shows
            // "4".
            sb.append(value == 1 ? "2,5" : (Object) Integer.valueOf(value + 1));
            sb.append(' ');
            sb.append(fragment.getContext() != null ? fragment.myPreference.getCurrency() : null);
            return sb.toString();
        } else {
            ChargerPointDetailsFragment fragment = this.definition;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            StringBuilder sb = new StringBuilder();
            // Shows the value unchanged; 7 becomes "7 " followed by the currency.
            sb.append(value);
            sb.append(' ');
            sb.append(fragment.getContext() != null ? fragment.myPreference.getCurrency() : null);
            return sb.toString();
        }
    }
}
