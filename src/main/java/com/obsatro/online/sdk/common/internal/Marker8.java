/*
 * Declares no members, so implementing it adds only a type that code can check for.
 */
package com.obsatro.online.sdk.common.internal;

public interface Marker8 {
}
