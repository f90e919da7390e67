/*
 * Keeps a set of resolver providers and a snapshot, built by refresh, that maps each scheme to its
 * provider and records a default scheme. The inner factory reads that snapshot under the
 * registry's lock and makes resolvers for URIs by their scheme. Changes to the providers set reach
 * lookups only after refresh runs again.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.common.collect.ImmutableMap;

import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.logging.Logger;

public final class ProviderRegistry {
    public static final Logger LOGGER = Logger.getLogger(ProviderRegistry.class.getName());
    public static ProviderRegistry instance;
    /**
     * Stays unknown until refresh runs with at least one provider.
     */
    public String defaultScheme = "unknown";
    public ImmutableMap<String, ResolverProvider> providersByScheme = ImmutableMap.of();
    public final LinkedHashSet<ResolverProvider> providers = new LinkedHashSet<>();
    public final ProviderResolverFactory resolverFactory = new ProviderResolverFactory();

    /**
     * The providers' own results are ignored: every provider counts as available, with priority 5.
     */
    public static final class ProviderPriorityVisitor implements ProviderRegistryUtils.ProviderVisitor<ResolverProvider> {
        @Override
        public final boolean isAvailable(ResolverProvider provider) {
            provider.isAvailable();
            return true;
        }

        @Override
        public final int getPriority(ResolverProvider provider) {
            provider.priority();
            return 5;
        }
    }

    public final class ProviderResolverFactory extends NameResolver.ResolverFactory {
        @Override
        public final String getDefaultScheme() {
            String scheme;
            synchronized (ProviderRegistry.this) {
                scheme = ProviderRegistry.this.defaultScheme;
            }
            return scheme;
        }

        @Override
        public final NameResolver newNameResolver(URI uri, NameResolver.ResolverArgs resolverArgs) {
            // The map is immutable, so using it after the lock is released is consistent even if
            // refresh swaps it meanwhile.
            ImmutableMap<String, ResolverProvider> immutableMap;
            synchronized (ProviderRegistry.this) {
                immutableMap = ProviderRegistry.this.providersByScheme;
            }
            ResolverProvider provider = immutableMap.get(uri.getScheme());
            // A scheme with no registered provider yields null.
            return provider == null ? null : provider.newNameResolver(uri, resolverArgs);
        }
    }

    public final synchronized void refresh() {
        HashMap hashMap = new HashMap();
        String str = "unknown";
        // Starts below 5, so the check further down passes only for the first provider in
        // iteration order.
        int i = Integer.MIN_VALUE;
        Iterator<ResolverProvider> it = this.providers.iterator();
        while (it.hasNext()) {
            ResolverProvider next = it.next();
            String scheme = next.getDefaultScheme();
            ResolverProvider existing = (ResolverProvider) hashMap.get(scheme);
            // When two providers share a scheme, the one met first keeps the slot. Iteration
            // follows the set's insertion order.
            if (existing != null) {
                existing.priority();
                next.priority();
            } else {
                hashMap.put(scheme, next);
            }
            next.priority();
            // Only the first provider sets the default scheme. An empty set leaves unknown and an
            // empty map.
            if (i < 5) {
                next.priority();
                str = next.getDefaultScheme();
                i = 5;
            }
        }
        this.providersByScheme = ImmutableMap.copyOf(hashMap);
        this.defaultScheme = str;
    }
}
