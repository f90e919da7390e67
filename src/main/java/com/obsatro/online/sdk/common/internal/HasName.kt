/*
 * Marks types that expose a name, which may be null.
 */
package com.obsatro.online.sdk.common.internal

internal interface HasName {
    val name: Name?
}
