/*
 * Empty interface with no members; implementing it only tags a type.
 */
package com.obsatro.online.sdk.common.internal;

public interface CallbackMarker {
}
