package com.obsatro.online.sdk.common.internal

/**
 * Has no members, so implementing it adds no behaviour.
 */
interface Marker
