/*
 * Holds the shopper locale, environment and client key in the base configuration and can be
 * rebuilt from a Parcel through CREATOR. The nested builder starts either from explicit values or
 * from an existing configuration, and build creates the configuration from it.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

class CheckoutConfiguration : BaseConfiguration {

    constructor(configurationBuilder: CheckoutConfigurationBuilder) :
            super(
                configurationBuilder.shopperLocale,
                configurationBuilder.environment,
                configurationBuilder.clientKey
            )

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutConfiguration> = object : Parcelable.Creator<CheckoutConfiguration> {
            // A null parcel yields null rather than a configuration.
            override fun createFromParcel(source: Parcel?): CheckoutConfiguration? {
                return source?.let { CheckoutConfiguration(it) }
            }

            override fun newArray(size: Int): Array<CheckoutConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    class CheckoutConfigurationBuilder : BaseConfiguration.BaseBuilder {
        constructor(shopperLocale: Locale, environment: Environment, clientKey: String) :
                super(shopperLocale, environment, clientKey)

        /**
         * Starts the builder from an existing configuration so its values can be changed and
         * rebuilt.
         */
        constructor(checkoutConfiguration: CheckoutConfiguration) : super(checkoutConfiguration)

        /**
         * Declared to return the base type, so callers that need a CheckoutConfiguration must cast
         * the result.
         */
        override fun build(): BaseConfiguration {
            return CheckoutConfiguration(this)
        }
    }
}
