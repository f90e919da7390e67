/*
 * Adds no members to Playable and serves as a separate type for it.
 */
package com.obsatro.online.sdk.common.internal;

public interface ExtendedListener extends Playable {
}
