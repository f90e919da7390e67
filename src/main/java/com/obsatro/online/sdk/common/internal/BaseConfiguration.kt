package com.obsatro.online.sdk.common.internal

import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.components.base.Configuration
import java.util.Locale

/**
 * Settings shared by the checkout's components: the shopper's locale, the back end and the
 * client key. They travel in a Parcel in that order.
 */
abstract class BaseConfiguration : Configuration, Parcelable {
    val shopperLocale: Locale
    val environment: Environment
    val clientKey: String

    constructor(shopperLocale: Locale, environment: Environment, clientKey: String) {
        this.shopperLocale = shopperLocale
        this.environment = environment
        this.clientKey = clientKey
    }

    constructor(parcel: Parcel) {
        shopperLocale = parcel.readSerializable() as Locale
        environment = Environment(parcel.readString()!!)
        clientKey = parcel.readString()!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(shopperLocale)
        dest.writeString(environment.baseUrl)
        dest.writeString(clientKey)
    }

    override fun describeContents(): Int = 0

    /**
     * Collects the settings, from scratch or from an existing configuration, and builds one.
     */
    abstract class BaseBuilder {
        var shopperLocale: Locale
        var environment: Environment
        var clientKey: String

        constructor(shopperLocale: Locale, environment: Environment, clientKey: String) {
            this.shopperLocale = shopperLocale
            this.environment = environment
            this.clientKey = clientKey
        }

        constructor(configuration: BaseConfiguration?) : this(
            configuration!!.shopperLocale,
            configuration.environment,
            configuration.clientKey
        )

        abstract fun build(): BaseConfiguration
    }
}
