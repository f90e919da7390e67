package com.obsatro.online.sdk.common.internal

/**
 * How a card payment is split into installments.
 */
enum class InstallmentOption {
    ONE_TIME,
    REGULAR,
    REVOLVING
}
