/*
 * Declares an empty final class with no members or state.
 */
package com.obsatro.online.sdk.common.internal;

public final class EmptyMarker {}
