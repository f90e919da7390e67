/*
 * Carries two nullable rates, keyed "IEC" and "IVA" in JSON, which are compared and hashed by
 * value. Only the first rate is readable from outside, through getIEC.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class Fees(
    @field:SerializedName("IEC") private val iEC: Double?,
    @field:SerializedName("IVA") private val iVA: Double?
): java.io.Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fees) return false

        if (iEC != other.iEC) return false
        if (iVA != other.iVA) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, which agrees with equals
        // treating two nulls as equal.
        var result = iEC.hashCode()
        result = 31 * result + iVA.hashCode()
        return result
    }

    override fun toString(): String {
        return "Fees(iEC=$iEC, iVA=$iVA)"
    }

    @JvmName("getIEC")
    fun getIEC(): Double? {
        return iEC
    }
}
