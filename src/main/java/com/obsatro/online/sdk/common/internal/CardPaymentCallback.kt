package com.obsatro.online.sdk.common.internal

/**
 * Receives what a card payment component reports about the card being paid with.
 */
interface CardPaymentCallback
