/*
 * Holds a money amount as a nullable currency string and a nullable Double value. It can be
 * written both by kotlinx.serialization, under the JSON keys "currency" and "value", and by Java
 * serialization. Equality checks both fields, and a null field matches only null.
 */
package com.tallerio.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Amount : java.io.Serializable {
    @SerialName("currency")
    var currency: String?
    @SerialName("value")
    val value: Double?

    constructor(currency: String?, value: Double?) : super() {
        this.currency = currency
        this.value = value
    }

    override fun toString(): String {
        return "Amount(currency=" + this.currency + ", " + "value=" + this.value + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Amount) return false
        if ((this.currency != other.currency)) return false
        if ((this.value != other.value)) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields as 31 * hash(currency) + hash(value), with a null field counting as
        // 0, so an amount with both fields null hashes to 0.
        var result = (this.currency?.hashCode() ?: 0)
        result = ((result * 31) + (this.value?.hashCode() ?: 0))
        return result
    }
}
