package com.obsatro.online.sdk.common.internal

import com.tallerio.mychargers.MyChargersViewModel

/**
 * The view model of a place's options sheet (PlaceDetailsFragment): the "my chargers" screens' own.
 */
typealias PlaceDetailsViewModel = MyChargersViewModel
