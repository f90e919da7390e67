package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment

/**
 * The map's filter screen, as far as the map screen opens it.
 */
class FilterMapFragment : Fragment()
