package com.tallerio.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * A card payment's request to the payment service; the card screens send its browser details
 * (the web view's user agent, which 3-D Secure needs) with the card component's data.
 */
class MakePaymentRequest {
    class BrowserInfo(userAgent: String?) {
        @SerializedName("userAgent")
        val user_agent: String? = userAgent
    }
}
