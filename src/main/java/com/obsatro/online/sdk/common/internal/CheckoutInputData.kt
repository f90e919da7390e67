package com.obsatro.online.sdk.common.internal

/**
 * What a shopper has typed into a payment component so far.
 */
interface CheckoutInputData
