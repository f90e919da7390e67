package com.obsatro.online.sdk.common.internal;

import java.util.Collections;
import java.util.Map;

/**
 * Where flag values come from: the values set for named flags. The default source sets none, so
 * every flag keeps its default.
 */
public final class FlagSource {
    private static final FlagSource DEFAULT = new FlagSource(Collections.<String, Object>emptyMap());

    public final Map<String, Object> values;

    public FlagSource(Map<String, Object> values) {
        this.values = values;
    }

    public static FlagSource defaultSource() {
        return DEFAULT;
    }
}
