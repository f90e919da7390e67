/*
 * Abstract base whose subclasses supply a provider descriptor and a string key.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class ProviderInfo {
    public abstract ProviderDescriptor getDescriptor();

    public abstract String getKey();
}
