/*
 * Ignores the result and calls getOtherCharger on the owning fragment.
 */
package com.obsatro.online.sdk.common.internal

class ResultListener(private val owner: OtherChargerFragment) : EvCallback {
    override fun onResult(result: Any?) {
        owner.getOtherCharger()
    }
}
