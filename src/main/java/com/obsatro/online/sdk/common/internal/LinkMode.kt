/*
 * Enumerates three link modes: RUNTIME, BINARY and SOURCE.
 */
package com.obsatro.online.sdk.common.internal

enum class LinkMode {
    RUNTIME,

    BINARY,

    SOURCE
}
