package com.obsatro.online.sdk.common.internal

/**
 * The task a place's options sheet (PlaceDetailsFragment, code 16) runs once it has slid in: it
 * dims the screen behind the sheet, as DelayedTask does for the other options sheets.
 */
typealias DispatchRunnable = DelayedTask
