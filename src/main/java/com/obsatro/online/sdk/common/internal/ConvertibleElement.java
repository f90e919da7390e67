package com.obsatro.online.sdk.common.internal;

/** An element that an ElementConverter takes in. */
public interface ConvertibleElement {
}
