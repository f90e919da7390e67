/*
 * Runs the charger load on the IO dispatcher and passes each result to an OtherChargersCollector.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun ChargerChooserViewModel.getOtherChargers() =
    PlaceChargerLoader(chargerApi).load().flowOn(Dispatchers.IO).collect(OtherChargersCollector(this))
