/*
 * Request body asking the wallet to send an MB reference by SMS, with the phone number split into
 * an international prefix and a mobile number.
 */
package com.tallerio.api.model.request

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads and writes the reference under the capitalised key MBReference, not under the
 * property name.
 */
@Serializable
data class WalletSendSmsReferenceRequest(
    @SerializedName("internationalPrefix") val internationalPrefix: String?,
    @SerializedName("mobile") val mobile: String?,
  @SerializedName("MBReference")  val mBReference: String?
)
