package com.obsatro.online.sdk.common.internal;

/** A provider that a NamedProviderRegistry finds by its id. */
public interface NamedProvider {
}
