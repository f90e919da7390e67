package com.obsatro.online.sdk.common.internal

/**
 * The marker supertype that ChargeMarker extends; no file reads a member of either, so it has none.
 */
interface BaseMarker
