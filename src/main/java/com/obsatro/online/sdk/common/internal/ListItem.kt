package com.obsatro.online.sdk.common.internal

/**
 * A row of the payment method list; the view type picks the row's layout.
 */
interface ListItem {
    val viewType: Int
}
