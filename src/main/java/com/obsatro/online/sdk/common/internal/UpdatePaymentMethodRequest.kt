package com.obsatro.online.sdk.common.internal

import com.google.gson.annotations.SerializedName

/**
 * Body of ApiService's request of the same name: the contract and the stored card that pays its
 * networks from now on (PaymentMethodClickListener passes both).
 */
class UpdatePaymentMethodRequest(
    @SerializedName("contractId") val contractId: String?,
    @SerializedName("paymentMethod") val paymentMethod: String?
)
