package com.obsatro.online.sdk.common.internal

/**
 * What FleetLifecycleCallbacks.getController hands out; no file reads a member of it, so it has
 * none.
 */
interface FleetController
