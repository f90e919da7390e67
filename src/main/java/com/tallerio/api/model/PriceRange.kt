/*
 * Holds a price range with optional Float bounds and a currency symbol, serialized under max, min
 * and uom, compared and hashed by value over all three fields.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class PriceRange(
    @SerializedName("max")
    var max: Float?,
    @SerializedName("min")
    var min: Float?,
    @SerializedName("uom")
    var uom: String?
) : java.io.Serializable {
    // Currency defaults to euro
    constructor(max: Float?, min: Float?) : this(max, min, "€")

    override fun toString(): String {
        return "PriceRange(max=$max, min=$min, uom=$uom)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceRange) return false

        if (max != other.max) return false
        if (min != other.min) return false
        // Currency is compared too, so PriceRange(2f, 1f) equals PriceRange(2f, 1f, "€") but
        // differs from the same bounds in another currency.
        if (uom != other.uom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = max?.hashCode() ?: 0
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + (uom?.hashCode() ?: 0)
        return result
    }


}
