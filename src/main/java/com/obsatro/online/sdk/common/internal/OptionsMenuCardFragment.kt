package com.obsatro.online.sdk.common.internal

/**
 * The card's options sheet under the name its collector gives it (PaymentCardClickListener hands
 * it the SavedCardFragment).
 */
typealias OptionsMenuCardFragment = SavedCardFragment
