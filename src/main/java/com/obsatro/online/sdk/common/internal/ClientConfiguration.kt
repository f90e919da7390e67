/*
 * Configuration holding shopper locale, environment and client key. It is made either through
 * Builder or from a Parcel through CREATOR, and both private constructors pass everything to
 * BaseConfiguration.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

class ClientConfiguration : BaseConfiguration {

    private constructor(parcel: Parcel) : super(parcel)

    private constructor(
        shopperLocale: Locale,
        environment: Environment,
        clientKey: String
    ) : super(shopperLocale, environment, clientKey)

    /**
     * Starts from explicit values or copies an existing configuration; build creates a new
     * ClientConfiguration from the builder's current fields.
     */
    class Builder : BaseConfiguration.BaseBuilder {
        constructor(shopperLocale: Locale, environment: Environment, clientKey: String) : super(shopperLocale, environment, clientKey)

        constructor(config: ClientConfiguration) : super(config)

        override fun build(): ClientConfiguration {
            return ClientConfiguration(
                shopperLocale,
                environment,
                clientKey
            )
        }
    }

    class ConfigurationCreator : Parcelable.Creator<ClientConfiguration> {

        override fun createFromParcel(parcel: Parcel): ClientConfiguration {
            return ClientConfiguration(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<ClientConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable machinery looks
         * up.
         */
        @JvmField
        val CREATOR = ConfigurationCreator()
    }

}
