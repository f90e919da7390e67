/*
 * Looks up a provider by its id string and lists the names of all providers.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Set;

public interface NamedProviderRegistry {

  NamedProvider getProvider(String id);

  Set<String> getProviderNames();
}
