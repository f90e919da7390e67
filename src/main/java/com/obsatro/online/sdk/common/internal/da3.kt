package com.obsatro.online.sdk.common.internal

import androidx.activity.result.ActivityResultCallback
import com.tallerio.map.MapFragment

/**
 * The map screen's activity results: 0 back from the location settings, 1 the location
 * permission answer, 2 back from the app's settings. Each asks for the user's position again once
 * location is allowed (the request itself checks the permission).
 */
class da3<O>(private val fragment: MapFragment, private val index: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        if (index == 1 && result != true) return
        fragment.requestCurrentLocation()
    }
}
