package com.obsatro.online.sdk.common.internal

/**
 * Holds a text resource id, an optional value and an installment option.
 */
internal data class InstallmentModel(
    val textResId: Int,
    val value: Int?,
    val option: InstallmentOption
)
