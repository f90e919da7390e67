/*
 * Empty marker interface with no methods to implement.
 */
package com.obsatro.online.sdk.common.internal;

public interface Marker9 {
}
