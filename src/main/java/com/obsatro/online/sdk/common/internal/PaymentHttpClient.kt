package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.tallerio.AppComponent
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The payment service's plain HTTP client (DropinService's calls, outside Retrofit): one instance
 * (d_3, made under the lock c) for the context it was made in. b_4 is the base of the app's API,
 * the app's API setting (ApiClient.baseUrl) with "api" appended, read once the context is ready.
 */
class PaymentHttpClient(private val context: Context) {
    val b_4: Lazy<String?> = lazy { AppComponent.get(context.applicationContext).apiClient.baseUrl.trimEnd('/') + "/api" }

    /**
     * Posts body as JSON to url with the signed-in user's token and answers the response's JSON
     * (an error's body too). The call kind (1 a payment, 7 its details) changes nothing in the
     * request. It blocks: callers run off the main thread.
     */
    fun a(url: String, body: JSONObject, context: Context, kind: Int): JSONObject {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        AppComponent.get(context).preferences.getApiToken()?.let {
            connection.setRequestProperty("Authorization", "Bearer $it")
        }
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return if (stream == null) JSONObject() else JSONObject(stream.reader().use { it.readText() })
    }

    companion object {
        @JvmField
        var d_3: PaymentHttpClient? = null

        @JvmField
        val c = Any()
    }
}
