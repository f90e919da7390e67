package com.obsatro.online.sdk.common.internal

/**
 * Declares no members; implementing it only tags a type.
 */
interface Marker
