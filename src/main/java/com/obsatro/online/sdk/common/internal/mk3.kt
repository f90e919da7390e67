package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment

/**
 * The list of chargers at one place on the map, as far as the map screen opens it (the chargers
 * are in MapViewModel.getMultipleChargers).
 */
class mk3 : Fragment()
