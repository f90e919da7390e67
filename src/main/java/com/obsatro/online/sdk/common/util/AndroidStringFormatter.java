package com.obsatro.online.sdk.common.util;

import android.content.Context;

/**
 * Formats a value as text, with the context's resources.
 */
public interface AndroidStringFormatter<T> {
    Context getContext();

    String format(T value);
}
