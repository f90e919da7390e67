/*
 * An empty generic interface whose type parameter T has no members.
 */
package com.obsatro.online.sdk.common.internal;

public interface id3<T> {
}
