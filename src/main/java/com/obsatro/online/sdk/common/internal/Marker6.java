/*
 * Marker interface with no methods.
 */
package com.obsatro.online.sdk.common.internal;

public interface Marker6 {
}
