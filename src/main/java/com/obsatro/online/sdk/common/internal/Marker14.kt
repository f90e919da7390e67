/*
 * Declares an empty marker interface with no members to implement.
 */
package com.obsatro.online.sdk.common.internal

public interface Marker14
