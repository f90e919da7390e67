/*
 * Holds a shopper locale, environment and client key, built either through the nested Builder or
 * restored from a Parcel. Both paths pass the values to BaseConfiguration. The CREATOR companion
 * lets Android rebuild instances from a parcel and returns null when handed a null parcel.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

class CheckoutConfiguration3 : BaseConfiguration {
    constructor(builder: Builder) : super(
        builder.shopperLocale, builder.environment, builder.clientKey
    )

    constructor(parcel: Parcel) : super(parcel)

    class Builder : BaseConfiguration.BaseBuilder {
        constructor(shopperLocale: Locale, environment: Environment, clientKey: String) : super(
            shopperLocale,
            environment,
            clientKey
        )

        constructor(configuration: CheckoutConfiguration3) : super(configuration)

        // Declared to return BaseConfiguration, so a caller that needs CheckoutConfiguration3
        // specifically has to cast the result.
        override fun build(): BaseConfiguration {
            return CheckoutConfiguration3(this)
        }
    }

    companion object CREATOR : Parcelable.Creator<CheckoutConfiguration3?> {
        override fun createFromParcel(parcel: Parcel?): CheckoutConfiguration3? {
            return parcel?.let { CheckoutConfiguration3(it) }
        }

        override fun newArray(size: Int): Array<CheckoutConfiguration3?> {
            return arrayOfNulls(size)
        }
    }
}
