/*
 * A contract for two yes/no queries on an object: whether it is ready and whether it is enabled.
 */
package com.obsatro.online.sdk.common.internal;

public interface StateQuery {

    boolean isReady();

    boolean isEnabled();
}
