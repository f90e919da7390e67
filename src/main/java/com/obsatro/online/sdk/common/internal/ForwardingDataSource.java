/*
 * Wraps an UpstreamSource in DelegatingSource and adds no members of its own.
 */
package com.obsatro.online.sdk.common.internal;

public final class ForwardingDataSource extends DelegatingSource {
    public ForwardingDataSource(UpstreamSource source) {
        super(source);
    }
}
