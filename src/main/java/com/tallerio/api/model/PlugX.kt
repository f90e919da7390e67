/*
 * Models one plug entry with an id, power, type and optional auxiliary power/type pairs, mapped to
 * the same JSON keys for Gson through @SerializedName and for kotlinx.serialization through
 * matching property names. Equality and hashing are by value over every field, and the nested
 * PlugPowerAux list takes part through its own equals and hashCode, so two instances built from
 * the same data compare equal.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class PlugX(
    @SerializedName("_id")
    val _id: String?,
    @SerializedName("plugPower")
    var plugPower: Double?,
    @SerializedName("plugType")
    var plugType: String?,
    @SerializedName("plugPowerAux")
    val plugPowerAux: List<PlugPowerAux>?
) : java.io.Serializable {
    override fun toString(): String {
        return "PlugX(_id=$_id, plugPower=$plugPower, plugType=$plugType, plugPowerAux=$plugPowerAux)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlugX) return false

        if (_id != other._id) return false
        if (plugPower != other.plugPower) return false
        if (plugType != other.plugType) return false
        // List equality is order-sensitive and element-wise, and a null list never equals an empty
        // one.
        if (plugPowerAux != other.plugPowerAux) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so an instance whose fields are all null hashes to 0.
        var result = _id?.hashCode() ?: 0
        result = 31 * result + (plugPower?.hashCode() ?: 0)
        result = 31 * result + (plugType?.hashCode() ?: 0)
        result = 31 * result + (plugPowerAux?.hashCode() ?: 0)
        return result
    }


    @Serializable
    class PlugPowerAux (
        @SerializedName("plugPower")
        val plugPower: Double?,
        var plugType: String?
    ) : java.io.Serializable {
        companion object {
            /**
             * format(22.0, "Type2") gives "22.0 kW - Type2"; null arguments print as "null".
             */
            fun format(plugPower: Double?, plugType: String?): String {
                return "$plugPower kW - $plugType"
            }
        }

        override fun toString(): String {
            return format(plugPower, plugType)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlugPowerAux) return false

            if (plugPower != other.plugPower) return false
            if (plugType != other.plugType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = plugPower?.hashCode() ?: 0
            result = 31 * result + (plugType?.hashCode() ?: 0)
            return result
        }
    }
}
