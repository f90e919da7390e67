package com.obsatro.online.sdk.common.internal

/**
 * The options of a charging place, as MyChargersFragment names them: the sheet PlaceDetailsFragment.
 */
typealias PlaceOptionsDialog = PlaceDetailsFragment
