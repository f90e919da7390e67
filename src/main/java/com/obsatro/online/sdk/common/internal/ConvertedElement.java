package com.obsatro.online.sdk.common.internal;

/** What an ElementConverter gives back. */
public interface ConvertedElement {
}
