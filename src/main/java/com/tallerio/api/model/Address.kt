/*
 * Serializable postal address whose eight nullable parts map to JSON keys of the same name; it can
 * also be Java-serialized and cloned. The secondary constructors fill only some parts and leave
 * the rest null. toString joins the filled parts into one line, but it also rewrites empty parts
 * to null on the object itself. That can change later equals and hashCode results, since both
 * compare all eight parts, including countryCode.
 */
package com.tallerio.api.model

@kotlinx.serialization.Serializable
class Address(
    @kotlinx.serialization.SerialName("city")
    var city: String?,
    @kotlinx.serialization.SerialName("country")
    var country: String?,
    @kotlinx.serialization.SerialName("number")
    var number: String?,
    @kotlinx.serialization.SerialName("street")
    var street: String?,
    @kotlinx.serialization.SerialName("zipCode")
    var zipCode: String?,
    @kotlinx.serialization.SerialName("floor")
    var floor: String?,
    @kotlinx.serialization.SerialName("state")
    var state: String?,
    @kotlinx.serialization.SerialName("countryCode")
    var countryCode: String?
) : java.io.Serializable, Cloneable {

    constructor() : this(null, null, null, null, null, null, null, null)

    constructor(street: String?) : this(null, null, null, null, null, null, null, null) {
        this.street = street
    }

    constructor(
        city: String?,
        country: String?,
        number: String?,
        street: String?,
        zipCode: String?
    ) : this(city, country, number, street, zipCode, null, null, null)

    /**
     * Shallow copy through Object.clone, returned as an Address, so the copy holds the same String
     * references as this object.
     */
    @Throws(CloneNotSupportedException::class)
    fun copy(): Address {
        return super.clone() as Address
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone() as Address
    }

    /**
     * Empty strings become null here so that listOfNotNull drops them. For example, street Main,
     * number 5, floor empty, city Oslo and country NO give "Main, 5, Oslo, NO" and leave floor
     * null afterwards.
     */
    override fun toString(): String {

        if (street == null || street!!.isEmpty()) {
            street = null
        }
        if (number == null || number!!.isEmpty()) {
            number = null
        }
        if (zipCode == null || zipCode!!.isEmpty()) {
            zipCode = null
        }
        if (city == null || city!!.isEmpty()) {
            city = null
        }
        if (country == null || country!!.isEmpty()) {
            country = null
        }
        if (floor == null || floor!!.isEmpty()) {
            floor = null
        }
        if (state == null || state!!.isEmpty()) {
            state = null
        }

        // The order is street, number, floor, zip code, city, state, country; countryCode is never
        // printed.
        return listOfNotNull(street, number, floor, zipCode, city, state, country).joinToString(", ")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false

        return city == other.city &&
                country == other.country &&
                number == other.number &&
                street == other.street &&
                zipCode == other.zipCode &&
                floor == other.floor &&
                state == other.state &&
                countryCode == other.countryCode
    }

    /**
     * Uses the same eight parts as equals, folded with 31 and 0 for null, so equal addresses hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = city?.hashCode() ?: 0
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        result = 31 * result + (floor?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        return result
    }
}
