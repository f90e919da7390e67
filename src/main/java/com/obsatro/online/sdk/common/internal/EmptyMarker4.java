/*
 * Declares a member-less interface holding a nested member-less interface.
 */
package com.obsatro.online.sdk.common.internal;

public interface EmptyMarker4 {
    interface EmptyMarkerItem {}
}
