package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.text.SpannedString;

import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.util.AndroidStringFormatter;
import com.obsatro.online.sdk.map.R;

/**
 * Turns a traffic value into balloon text. Kind 0: a road coverage as Spanned text; kind 3: a
 * road coverage; kind 1: a magnitude; kind 2: a road type, as it is. The owner is a Context or an
 * AndroidStringFormatter.
 */
public final class TrafficCoverageMapper implements Function1<Object, Object> {
    public static final String ONE_SIDE = "one_side";
    public static final String FULL = "full";

    public final Object owner;
    public final int kind;

    public TrafficCoverageMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        final Context context = owner instanceof Context ? (Context) owner : ((AndroidStringFormatter<?>) owner).getContext();
        switch (kind) {
            case 0:
                return SpannedString.valueOf(coverage(context, (String) value));
            case 1:
                return context.getString(R.string.traffic_magnitude, (Integer) value);
            case 2:
                return value;
            default:
                return coverage(context, (String) value);
        }
    }

    private static String coverage(Context context, String coverage) {
        if (ONE_SIDE.equals(coverage)) {
            return context.getString(R.string.traffic_coverage_one_side);
        }
        if (FULL.equals(coverage)) {
            return context.getString(R.string.traffic_coverage_full);
        }
        return coverage;
    }
}
