package com.obsatro.online.sdk.common.internal;

/** A service type that PrivilegedServiceLoader finds through ServiceLoader. */
public interface LoadableService {
}
