/*
 * Declares one release operation for implementers to provide.
 */
package com.obsatro.online.sdk.common.internal

public interface Releasable2 {
    public fun release()
}
