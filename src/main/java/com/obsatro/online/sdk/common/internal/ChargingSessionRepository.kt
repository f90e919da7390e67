package com.obsatro.online.sdk.common.internal

/**
 * Repository over the app's API client for charging sessions (connections).
 */
class ChargingSessionRepository(@JvmField val a: ApiClient)
