/*
 * A change listener that launches the owner fragment's camera on every change and ignores the new
 * value.
 */
package com.obsatro.online.sdk.common.internal

class RefreshObserver(private val owner: AddEditChargerFragment) : ChangeListener {

    override fun onChanged(value: Any?) {
        owner.launchCamera()
    }
}
