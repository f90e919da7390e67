package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.ViewModelProvider
import com.tallerio.api.model.LatLng
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.serialization.decodeFromString

/**
 * Hilt base of MapPikerFragment, a LocationFragment: each start asks for the user's position,
 * which is kept (saveLastLocation) and handed to z; y is the last one kept. The fragment has no
 * injected fields.
 */
abstract class MapPikerHiltFragment : LocationFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onStart() {
        super.onStart()
        requestLocationUpdates()
    }

    override fun saveLastLocation(currentLatLng: LatLng) {
        super.saveLastLocation(currentLatLng)
        z(currentLatLng)
    }

    /** The user's last position kept, or null. */
    fun y(): LatLng? = getMyPreference().prefs.getString("local_data_lastLocation", null)
        ?.let { FormatUtils.json.decodeFromString<LatLng>(it) }

    /** A new position of the user. */
    open fun z(item: LatLng?) {}
}
