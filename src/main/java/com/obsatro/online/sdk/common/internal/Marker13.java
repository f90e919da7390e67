/*
 * Empty interface with no members, usable as a marker type.
 */
package com.obsatro.online.sdk.common.internal;

public interface Marker13 {
}
