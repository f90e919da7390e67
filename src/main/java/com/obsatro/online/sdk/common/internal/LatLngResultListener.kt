/*
 * Fragment result callback that reads a LatLng stored under "var1" and passes it to the owning
 * AddAddressFragment2. The converted geometry is set on its address item, then the static map is
 * loaded and the address fields are filled.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Build
import android.os.Bundle
import com.tallerio.api.model.LatLng

internal class LatLngResultListener(
    private val owner: AddAddressFragment2
) : (String, Bundle) -> Unit {

    override fun invoke(key: String, bundle: Bundle) {
        // API 33 and later use the typed getSerializable. Older releases use the untyped call with
        // a safe cast, so a value of another type becomes null.
        val latLng: LatLng? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("var1", LatLng::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("var1") as? LatLng
        }

        owner.addressItem?.geometry = EvDataConverter.toSdkLatLng(latLng)
        owner.loadStaticMap(latLng)
        owner.fillAddressFields(latLng)
    }
}
