package com.obsatro.online.sdk.common.internal

import org.json.JSONObject

/**
 * A payment component that can send the device fingerprint that a 3-D Secure action asks for.
 */
interface AdyenComponent {
    fun submitFingerprint(json: JSONObject?)
}
