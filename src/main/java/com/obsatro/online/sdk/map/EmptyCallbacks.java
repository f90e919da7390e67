package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.MapCallbacks;

/**
 * No-op implementation of {@link MapCallbacks}.
 */
public final class EmptyCallbacks implements MapCallbacks {
}
