/*
 * Receives a fragment result holding a chosen address, converts its coordinates, shows them in the
 * form's map preview, then applies the address to the form.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import com.tallerio.room.itemaddress.ItemAddress

internal class AddressSelectedListener(private val fragment: ChargerFormFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // A missing or non-ItemAddress entry makes this cast throw.
        val selectedItem = bundle.getSerializable("addressItem") as ItemAddress
        val latLng = EvDataConverter.sdkLatLngToEvLatLng(selectedItem.latLng)
        fragment.showMapPreview(latLng)
        ChargerFormFragment.applyAddress(fragment, selectedItem)
    }
}
