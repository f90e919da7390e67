package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.tallerio.gocharge.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's API client: Retrofit over ApiService. The base URL is the setting
 * R.string.start_api_base_url, or the system property gocharge.api.url when set; every request
 * carries the stored token, when there is one, as a bearer Authorization header.
 */
class ApiClient(context: Context, private val preferences: MyPreference) {

    val baseUrl: String = System.getProperty("gocharge.api.url")
        ?: context.getString(R.string.start_api_base_url)

    private val http: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = preferences.getApiToken()
            val request = chain.request().newBuilder()
            if (token != null) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }
        .build()

    val service: ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(http)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    /** The API under the name the charger calls read it by (ChargerRepository's users). */
    val evioApiService: ApiService get() = service

    /** The API under the name the repositories' calls read it by (BillingProfileRepository's users). */
    val api: ApiService get() = service
    /** The API under the name the support request reads it by (SupportRequestSender). */
    val apiService: ApiService get() = service
}
