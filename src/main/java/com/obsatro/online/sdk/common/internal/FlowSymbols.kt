package com.obsatro.online.sdk.common.internal

/**
 * Marks a flow's state before its first value.
 */
internal val UNINITIALIZED = AngleWrapper("UNINITIALIZED")
