/*
 * An interface with no members; it serves only to mark the types that implement it.
 */
package com.obsatro.online.sdk.common.internal;

public interface EmptyMarker5 {
}
