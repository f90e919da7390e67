/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package com.obsatro.online.sdk.common.internal;

public interface Marker7 {}
