/*
 * Holds drop-in checkout settings on top of the Adyen Configuration. These are per-payment-method
 * configurations keyed by string and by class, the ComponentName of the service to start, the
 * amount, three display flags and optional extras. A nested builder collects these values, and its
 * c() produces the settings object. Instances travel as Parcelables, so writeToParcel and the
 * Parcel constructor must handle the fields in the same order, starting with the superclass part.
 */
package com.obsatro.online.sdk.common.internal

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.components.base.Configuration
import com.adyen.checkout.components.model.payments.Amount

class DropInSettings : Configuration {

    val configurationsByKey: HashMap<String, Configuration>
    private val configurationsByClass: HashMap<Class<*>, Configuration>

    val serviceComponentName: ComponentName

    val amount: Amount

    val showStorePayment: Boolean

    val showStoredCards: Boolean

    val skipPaymentSelection: Boolean

    val extras: Bundle?

    constructor(builder: DropInSettingsBuilder) : super(
        builder.a,
        builder.b,
        builder.c
    ) {
        configurationsByKey = builder.configurationsByKey
        configurationsByClass = builder.configurationsByClass
        serviceComponentName = builder.serviceComponentName
        amount = builder.amount
        showStorePayment = builder.showStorePayment
        showStoredCards = builder.showStoredCards
        skipPaymentSelection = builder.skipPaymentSelection
        extras = builder.extras
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The !! throws if the
     * component name reads back as null.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        configurationsByKey =
            parcel.readHashMap(Configuration::class.java.classLoader) as HashMap<String, Configuration>
        configurationsByClass =
            parcel.readHashMap(Configuration::class.java.classLoader) as HashMap<Class<*>, Configuration>
        serviceComponentName =
            parcel.readParcelable<ComponentName>(ComponentName::class.java.classLoader)!!
        amount = Amount.CREATOR.createFromParcel(parcel)
        // Booleans travel as ints, and only 1 reads back as true.
        showStorePayment = parcel.readInt() == 1
        showStoredCards = parcel.readInt() == 1
        skipPaymentSelection = parcel.readInt() == 1
        extras = parcel.readBundle(Bundle::class.java.classLoader)
    }

    /**
     * Returns null for any key not in the map, including null. The cast to T is unchecked, so
     * asking for the wrong type fails with a ClassCastException only where the caller uses the
     * result.
     */
    fun <T : Configuration> getConfiguration(paymentMethodKey: String?): T? {
        return if (configurationsByKey.containsKey(paymentMethodKey)) {
            configurationsByKey[paymentMethodKey] as T
        } else null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeMap(configurationsByKey)
        dest.writeMap(configurationsByClass)
        dest.writeParcelable(serviceComponentName, flags)
        CommonUtils.writeToParcel(dest, Amount.SERIALIZER.a(amount))
        dest.writeInt(if (showStorePayment) 1 else 0)
        dest.writeInt(if (showStoredCards) 1 else 0)
        dest.writeInt(if (skipPaymentSelection) 1 else 0)
        dest.writeBundle(extras)
    }

    class DropInSettingsBuilder : tr {

        companion object {

            private val TAG = v43.getTag()
        }

        val configurationsByKey = HashMap<String, Configuration>()

        val configurationsByClass = HashMap<Class<*>, Configuration>()

        var serviceComponentName: ComponentName

        var amount: Amount

        var showStorePayment: Boolean

        var showStoredCards: Boolean = false

        var skipPaymentSelection: Boolean = false

        var extras: Bundle? = null

        constructor(
            context: Context,
            dropInServiceClass: Class<*>
        ) : super(context) {
            // The component pairs the caller's own package name with the given service class name.
            serviceComponentName = ComponentName(
                context.packageName,
                dropInServiceClass.name
            )
        }

        constructor(dropInSettings: DropInSettings) : super(dropInSettings) {
            serviceComponentName = dropInSettings.serviceComponentName
            amount = dropInSettings.amount
            showStorePayment = dropInSettings.showStorePayment
            showStoredCards = dropInSettings.showStoredCards
            skipPaymentSelection = dropInSettings.skipPaymentSelection
            extras = dropInSettings.extras
        }

        /**
         * This runs before either constructor's body. The context constructor therefore keeps
         * Amount.EMPTY and showStorePayment true, while the copy constructor overwrites both with
         * the source's values.
         */
        init {
            amount = Amount.EMPTY
            showStorePayment = true
        }

        /**
         * Hands this builder to the DropInSettings constructor. That constructor assigns the
         * builder's maps by reference, so later changes to them through the builder show in the
         * built settings.
         */
        override fun c(): Configuration {
            return DropInSettings(this)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DropInSettings> = object : Parcelable.Creator<DropInSettings> {

            override fun createFromParcel(source: Parcel): DropInSettings {
                return DropInSettings(source)
            }

            override fun newArray(size: Int): Array<DropInSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
