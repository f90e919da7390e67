/*
 * Empty interface with no methods, so implementing it adds nothing but the type.
 */
package com.obsatro.online.sdk.common.internal;

public interface TypeMarker {
}
