/*
 * Handles the Adyen drop-in server calls for adding a card, posting the drop-in's JSON to one
 * backend path and turning each reply into a DropInServiceResult. makePaymentsCall first adds
 * browser info, channel, return URL and a rescaled amount, while makeDetailsCall adds the
 * transactionId kept from the previous reply. Both pass the reply to handleResponse, which stores
 * that id, so a payments call has to come before its details call.
 */
package com.tallerio.wallet.adyen.extra

import androidx.preference.PreferenceManager
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.tallerio.api.model.request.MakePaymentRequest
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.PaymentHttpClient
import com.obsatro.online.sdk.common.internal.DropinHiltService
import javax.inject.Inject
import org.json.JSONObject

class DropinService : DropinHiltService() {

    // Shared API client instance, created on first use
    var apiClient: PaymentHttpClient = PaymentHttpClient.d_3 ?: synchronized(PaymentHttpClient.c) {
        PaymentHttpClient.d_3 ?: PaymentHttpClient(this).also { PaymentHttpClient.d_3 = it }
    }
    @Inject
    lateinit var dataBse: AppDatabase

    var transactionId: String? = null

    override fun makePaymentsCall(paymentComponentJson: JSONObject): DropInServiceResult {

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        val webViewUserAgent: String? = sharedPrefs.getString("local_data_web_view_userAgent", "")
        val browserInfo = MakePaymentRequest.BrowserInfo(
            userAgent = webViewUserAgent,
        )

        val userAgentJson = JSONObject().apply {
            put("userAgent", browserInfo.user_agent)
        }

        paymentComponentJson.put("browserInfo", userAgentJson)
        paymentComponentJson.put("channel", "Android")

        val returnUrl = "adyencheckout://$packageName"
        paymentComponentJson.put("returnUrl", returnUrl)
        // A present amount flags the request to add balance to the wallet and is divided by 100
        // with integer division, so a value of "2500" is sent as 25.
        if (!paymentComponentJson.isNull("amount")) {
            paymentComponentJson.put("addBalanceToWallet", true)
            val value = (paymentComponentJson.get("amount") as JSONObject).getString("value").toInt()

            (paymentComponentJson.get("amount") as JSONObject).put("value", (value / 100))
        }
        val path = "/private/paymentsAdyen/3ds/addCard" // uri

        return handleResponse(
            payloadDetails = apiClient.a(
                (apiClient.b_4.value as String?) + path,
                paymentComponentJson,
                this,
                1
            )
        )
    }

    override fun makeDetailsCall(actionComponentJson: JSONObject): DropInServiceResult {
        // Uses the id stored by the last handleResponse; when it is null, org.json's put removes
        // the key rather than sending a null.
        actionComponentJson.put("transactionId", transactionId)
        val uri = (apiClient.b_4.value as String?) + "/private/paymentsAdyen/3ds/addCard"
        return handleResponse(
            payloadDetails = apiClient.a(
                uri,
                actionComponentJson,
                this,
                7
            )
        )
    }

    fun handleResponse(payloadDetails: JSONObject?): DropInServiceResult {
        // A null reply throws here, before the try below, so the caller gets the exception rather
        // than an Error result.
        val resultJSON = if (payloadDetails!!.has("Adyen")) payloadDetails["Adyen"] as JSONObject else null
        val message = if (payloadDetails.has("message")) payloadDetails["message"] else null
        if (message is JSONObject) {
            message.put("resultCode", resultJSON?.getString("resultCode"))
        }

        // Reset on every reply, so a reply without an Adyen object or transactionId clears the id
        // for the next details call.
        transactionId = if (resultJSON != null) resultJSON.optString("transactionId", null) else null
        return try {
            // A further action has to be handled by the drop-in
            if (resultJSON != null && resultJSON.has("action")) {
                val action = resultJSON.getString("action")
                DropInServiceResult.Action(action!!)
            } else if (payloadDetails.optString("code", null) != null) {
                val errorCode = payloadDetails.getString("code")
                val error = BundleUtils.getTranslation(this, errorCode, dataBse.messageDao())
                DropInServiceResult.Error(error)
            } else {
                DropInServiceResult.Finished(message.toString())
            }
        } catch (e: Exception) {
            DropInServiceResult.Error("$e")
        }
    }

}
