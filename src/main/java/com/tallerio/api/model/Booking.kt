/*
 * Holds a booking record that kotlinx.serialization maps to and from the keys named in each
 * SerialName, with dates converted by DateSerializer and the price nested as BookingPrice; the
 * classes also support Java object serialization.
 */
package com.tallerio.api.model

import com.tallerio.api.model.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable
import java.util.Date

/**
 * No property has a default, so under default Json settings every key must be present in the
 * input, even if null; only startDate and stopDate are var and can be reassigned after decoding.
 */
@Serializable
data class Booking(

    @SerialName(value = "bookingPrice")
    val bookingPrice: BookingPrice?,

    @SerialName(value = "canceledBeforeTime")
    val canceledBeforeTime: kotlin.Double?,

    @SerialName(value = "chargerId")
    val chargerId: kotlin.String?,

    @SerialName(value = "evId")
    val evId: kotlin.String?,

    @SerialName(value = "hwId")
    val hwId: kotlin.String?,

    @SerialName(value = "infrasctructure")
    val infrasctructure: kotlin.String?,

    @SerialName(value = "limitBookedTime")
    val limitBookedTime: kotlin.Double?,

    @SerialName(value = "plugId")
    val plugId: kotlin.String?,

    @SerialName(value = "startDate")
    @Serializable(with = DateSerializer::class)
    var startDate: Date?,

    @SerialName(value = "stopDate")
    @Serializable(with = DateSerializer::class)
    var stopDate: Date?,

    @SerialName(value = "totalBooking")
    val totalBooking: kotlin.Double?,
) : JavaSerializable {

    /**
     * Also implements Java Serializable, since Java serialization of a Booking would otherwise
     * fail on a non-null bookingPrice.
     */
    @Serializable
    data class BookingPrice(

        @SerialName(value = "uom")
        val uom: kotlin.String?,

        @SerialName(value = "value")
        val value: kotlin.Double?,
    ) : JavaSerializable
}
