/*
 * Empty interface that declares no methods and serves only as a type marker.
 */
package com.obsatro.online.sdk.common.internal;

public interface Marker2 {}
