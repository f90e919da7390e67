/*
 * Describes a station search filter whose list, range and flag criteria are set directly, cleared
 * by reset and tested by isEmpty. contractId, evId and filterBy are context fields that reset
 * leaves untouched. The no-argument constructor starts with every field null, and the Boolean
 * constructor builds a preset with one available-stations entry and onlyOnline set. Equality and
 * hashing cover all eleven fields, so two filters that isEmpty treats as empty can still be
 * unequal when their context fields differ.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class FilterMap(
        @field:SerializedName("availableStations") var availableStations: List<String>?,
        @field:SerializedName("connectorType") var connectorType: List<String>?,
        @field:SerializedName("powerRange") var powerRange: PowerRange?,
        @field:SerializedName("priceRange") var priceRange: PriceRange?,
        @field:SerializedName("stations") var stations: List<String>?,
        @field:SerializedName("contractId") var contractId: String?,
        @field:SerializedName("evId") var evId: String?,
        @field:SerializedName("tariffType") var tariffType: String?,
        @field:SerializedName("onlyOnline") var onlyOnline: Boolean?,
        @field:SerializedName("onlyAvailable") var onlyAvailable: Boolean?,
        @field:SerializedName("filterBy") var filterBy: String?
): java.io.Serializable {
        /**
         * Every field starts null, so isEmpty reports true for this instance.
         */
        constructor() : this(null, null, null, null, null, null, null, null, null, null, null)

        // The flag is not read; this always builds the preset filter
        constructor(onlyOnline: Boolean) : this() {
                val list = ArrayList<String>()
                // The list is stored before its entry is added, but the field and the local
                // variable share one list, so the entry still appears in availableStations.
                this.availableStations = list
                list.add("10")
                this.onlyOnline = true
        }

        /**
         * Nulls exactly the eight fields that isEmpty checks, so isEmpty(this) is true afterwards,
         * while contractId, evId and filterBy keep their values.
         */
        fun reset() {
                availableStations = null
                connectorType = null
                powerRange = null
                priceRange = null
                stations = null
                onlyOnline = null
                onlyAvailable = null
                tariffType = null
        }


        // Checks the given filter; contractId, evId and filterBy are not considered
        fun isEmpty(filterMap: FilterMap?): Boolean {
                // Safe calls make a null argument return true, and the receiver's own fields are
                // never read, so callers must pass the filter to test, as in isEmpty(this). An
                // empty list still counts as set: with availableStations = emptyList() the result
                // is false.
                if (filterMap?.availableStations == null &&
                        filterMap?.connectorType == null &&
                        filterMap?.powerRange == null &&
                        filterMap?.priceRange == null &&
                        filterMap?.stations == null &&
                        filterMap?.onlyOnline == null &&
                        filterMap?.onlyAvailable == null &&
                        filterMap?.tariffType == null) {
                        return true
                }
                return false
        }

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FilterMap) return false

                // Lists compare element by element in order, so ["a","b"] and ["b","a"] are
                // unequal.
                if (availableStations != other.availableStations) return false
                if (connectorType != other.connectorType) return false
                if (powerRange != other.powerRange) return false
                if (priceRange != other.priceRange) return false
                if (stations != other.stations) return false
                if (contractId != other.contractId) return false
                if (evId != other.evId) return false
                if (tariffType != other.tariffType) return false
                if (onlyOnline != other.onlyOnline) return false
                if (onlyAvailable != other.onlyAvailable) return false
                if (filterBy != other.filterBy) return false

                return true
        }

        override fun hashCode(): Int {
                // Each null field adds 0. A filter with only tariffType set hashes to
                // tariffType.hashCode() times 31^3 = 29791, because three more fields follow it,
                // and the product wraps on Int overflow.
                var result = availableStations?.hashCode() ?: 0
                result = 31 * result + (connectorType?.hashCode() ?: 0)
                result = 31 * result + (powerRange?.hashCode() ?: 0)
                result = 31 * result + (priceRange?.hashCode() ?: 0)
                result = 31 * result + (stations?.hashCode() ?: 0)
                result = 31 * result + (contractId?.hashCode() ?: 0)
                result = 31 * result + (evId?.hashCode() ?: 0)
                result = 31 * result + (tariffType?.hashCode() ?: 0)
                result = 31 * result + (onlyOnline?.hashCode() ?: 0)
                result = 31 * result + (onlyAvailable?.hashCode() ?: 0)
                result = 31 * result + (filterBy?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                return "FilterMap(availableStations=$availableStations, connectorType=$connectorType, powerRange=$powerRange, priceRange=$priceRange, stations=$stations, contractId=$contractId, evId=$evId, tariffType=$tariffType, onlyOnline=$onlyOnline, onlyAvailable=$onlyAvailable, filterBy=$filterBy)"
        }
}
