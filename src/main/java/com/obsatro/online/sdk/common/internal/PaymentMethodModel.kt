/*
 * A payment method entry shown as a list item whose viewType is always 3.
 */
package com.obsatro.online.sdk.common.internal

data class PaymentMethodModel(
    val index: Int,
    val type: String,
    val name: String,
    val icon: String,
    val drawIconBorder: Boolean
) : ListItem {

    override val viewType: Int
        get() = 3
}
