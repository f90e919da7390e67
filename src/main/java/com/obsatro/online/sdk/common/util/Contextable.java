package com.obsatro.online.sdk.common.util;

import android.content.Context;

/**
 * Has an Android context.
 */
public interface Contextable {
    Context getContext();
}
