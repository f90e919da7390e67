package com.obsatro.online.sdk.common.internal

/**
 * The supertype that ChargerEventListener extends; no file reads a member of it, so it has none.
 */
interface BaseJob
