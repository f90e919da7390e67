/*
 * Configuration that carries the shopper locale, environment and client key, all passed straight
 * to BaseConfiguration, and adds no fields of its own. Instances come either from Builder.build,
 * which hands the builder to the first constructor, or from a Parcel through CREATOR, which uses
 * the second constructor.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Parcel
import android.os.Parcelable

import java.util.Locale

class ComponentConfig : BaseConfiguration {

    constructor(builder: Builder) : super(builder.shopperLocale, builder.environment, builder.clientKey)

    constructor(parcel: Parcel) : super(parcel)

    class Builder : BaseConfiguration.BaseBuilder {
        constructor(
            shopperLocale: Locale,
            environment: Environment,
            clientKey: String
        ) : super(
            shopperLocale,
            environment,
            clientKey
        )

        constructor(config: ComponentConfig?) : super(config)

        // The declared return type is BaseConfiguration, so callers that need a ComponentConfig
        // must cast the result.
        override fun build(): BaseConfiguration {
            return ComponentConfig(this)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentConfig> =
            object : Parcelable.Creator<ComponentConfig> {
                // A null parcel yields null; otherwise the parcel goes to the Parcel constructor.
                override fun createFromParcel(parcel: Parcel?): ComponentConfig? {
                    return if (parcel == null) {
                        null
                    } else ComponentConfig(parcel)
                }

                override fun newArray(size: Int): Array<ComponentConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
