package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.common.util.AndroidStringFormatter;
import com.obsatro.online.sdk.map.R;

/**
 * Turns a traffic incident's values into balloon text: kind 0 its description, as it is; kind 1
 * its delay in seconds.
 */
public final class IncidentPoiMapper implements Function1<Object, Object> {
    public final AndroidStringFormatter<?> formatter;
    public final int kind;

    public IncidentPoiMapper(AndroidStringFormatter<?> formatter, int kind) {
        this.formatter = formatter;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 0) {
            return value;
        }
        return formatter.getContext().getString(R.string.traffic_delay_seconds, (Integer) value);
    }
}
