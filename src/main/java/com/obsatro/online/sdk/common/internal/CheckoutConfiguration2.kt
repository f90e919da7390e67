package com.obsatro.online.sdk.common.internal

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

/**
 * Checkout configuration built from locale, environment and client key. It is Parcelable through
 * CREATOR.
 */
class CheckoutConfiguration2 : BaseConfiguration {

    /**
     * Creates the configuration from a [Builder].
     * @param builder The [Builder] to construct the object from.
     */
    constructor(builder: Builder) : super(builder.shopperLocale, builder.environment, builder.clientKey)

    /**
     * Restores the fields from a Parcel, reading them through the base class.
     */
    constructor(parcel: Parcel) : super(parcel)

    /**
     * The Builder class used to build [CheckoutConfiguration2].
     */
    class Builder : BaseConfiguration.BaseBuilder {

        /**
         * Constructor to build [CheckoutConfiguration2] using a shopper locale, an environment and a clientKey.
         * @param shopperLocale - Locale of the shopper.
         * @param environment - Environment of the payment flow.
         * @param clientKey - Client key.
         */
        constructor(shopperLocale: Locale, environment: Environment, clientKey: String) :
                super(shopperLocale, environment, clientKey)

        /**
         * Constructor to build [CheckoutConfiguration2] using an existing [CheckoutConfiguration2] object.
         * @param checkoutConfiguration - [CheckoutConfiguration2] The object to create the builder from.
         */
        constructor(checkoutConfiguration: CheckoutConfiguration2) : super(checkoutConfiguration)

        // Declared as the base type, so callers cast to use CheckoutConfiguration2 members.
        override fun build(): BaseConfiguration {
            return CheckoutConfiguration2(this)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutConfiguration2> = object : Parcelable.Creator<CheckoutConfiguration2> {
            override fun createFromParcel(parcel: Parcel): CheckoutConfiguration2 {
                return CheckoutConfiguration2(parcel)
            }

            override fun newArray(size: Int): Array<CheckoutConfiguration2?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}
