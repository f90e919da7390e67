package com.obsatro.online.sdk.common.internal

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.tallerio.room.itemaddress.ItemAddress

/**
 * Hands a place search's predictions to the search screen, as addresses that hold only the place
 * id (no coordinates yet: choosing one fetches them); a failed search hands none.
 */
class PredictionsListener(private val fragment: SearchLocationFragment) :
    OnSuccessListener<FindAutocompletePredictionsResponse>, OnFailureListener {

    override fun onSuccess(response: FindAutocompletePredictionsResponse) {
        fragment.showPredictions(response.autocompletePredictions.map {
            ItemAddress(
                it.placeId,
                it.getPrimaryText(null).toString(),
                it.getSecondaryText(null).toString(),
                null,
                null,
                1,
                null
            )
        })
    }

    override fun onFailure(e: Exception) {
        fragment.showPredictions(null)
    }
}
