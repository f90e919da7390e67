/*
 * Submits the JSON of a JSON action result as a fingerprint; any other result type fails the cast.
 */
package com.obsatro.online.sdk.common.internal

suspend fun AdyenComponent.submitFingerprintAutomatically(actionResult : ActionResult) {
    submitFingerprint((actionResult as ActionResult.JsonActionResult).json)
}
