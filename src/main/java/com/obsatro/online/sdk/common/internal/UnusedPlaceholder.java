/*
 * Declares an empty final class with no members beyond the implicit constructor.
 */
package com.obsatro.online.sdk.common.internal;

public final class UnusedPlaceholder {
}
