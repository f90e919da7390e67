package com.obsatro.online.sdk.common.internal

/**
 * Declares no members of its own.
 */
interface JsonSerializer : KMappedMarker
