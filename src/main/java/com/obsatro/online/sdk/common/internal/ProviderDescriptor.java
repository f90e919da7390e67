package com.obsatro.online.sdk.common.internal;

/** Describes a provider; ProviderInfo pairs it with a key. */
public interface ProviderDescriptor {
}
