/*
 * Adds one field to WrapperBase: the DataSource passed at construction, kept next to the wrapper
 * args.
 */
package com.obsatro.online.sdk.common.internal;

public final class DelegatingWrapper extends WrapperBase {
    public final DataSource source;

    public DelegatingWrapper(DataSource dataSource, WrapperArgs.Value args) {
        super(args);
        this.source = dataSource;
    }
}
