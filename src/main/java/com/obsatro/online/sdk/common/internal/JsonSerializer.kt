/*
 * Declares a serializer contract that carries Kotlin's KMappedMarker interface.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.jvm.internal.markers.KMappedMarker

interface JsonSerializer : KMappedMarker
