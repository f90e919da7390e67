package com.obsatro.online.sdk.common.internal

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.tallerio.room.itemaddress.ItemAddress

/**
 * Completes a chosen prediction with the fetched place's position and address, then selects it
 * on the search screen. index is the case the search screen gives (3: a fetched place).
 */
class IndexedListener(
    private val address: ItemAddress,
    private val fragment: SearchLocationFragment,
    private val index: Int
) : OnSuccessListener<FetchPlaceResponse> {

    override fun onSuccess(response: FetchPlaceResponse) {
        val place = response.place
        place.latLng?.let {
            address.latitude = it.latitude
            address.longitude = it.longitude
        }
        place.address?.let { address.subName = it }
        fragment.selectAddress(address)
    }
}
