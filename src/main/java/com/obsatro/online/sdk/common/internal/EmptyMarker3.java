/*
 * Interface with no methods; implementing types gain nothing from it but the type tag.
 */
package com.obsatro.online.sdk.common.internal;

public interface EmptyMarker3 {
}
