/*
 * A mapping from one not-null type marker to another, applied only when canTransform allows.
 */
package com.obsatro.online.sdk.common.internal

interface Transformer {
    fun canTransform(): Boolean

    fun transform(type: NotNullTypeMarker): NotNullTypeMarker
}
