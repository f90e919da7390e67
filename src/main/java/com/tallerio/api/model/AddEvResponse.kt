/*
 * Holds one serializable vehicle record and gives it value equality and a short text label. equals
 * and hashCode both cover all nine constructor properties, while toString uses only version, plug
 * types and the date range.
 */
package com.tallerio.api.model

@kotlinx.serialization.Serializable
class AddEvResponse(
        private val brand: String,
        var dateFrom: String,
        var dateTo: String?,
        private val evType: String?,
        val imageContent: String?,
        private val model: String,
        var version: String?,

        var plugs: List<PlugX>?,

        var vehicleId: String?){

    /**
     * Folds in each property with the usual 31 multiplier and 0 for a null. Most properties are
     * var, so changing one after the object is stored in a hash-based set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = brand.hashCode()
        result = 31 * result + dateFrom.hashCode()
        result = 31 * result + (dateTo?.hashCode() ?: 0)
        result = 31 * result + (evType?.hashCode() ?: 0)
        result = 31 * result + (imageContent?.hashCode() ?: 0)
        result = 31 * result + model.hashCode()
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (plugs?.hashCode() ?: 0)
        result = 31 * result + (vehicleId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        var version = version
        var dateFrom = dateFrom
        val dateTo = dateTo ?: ""
        val plugs = plugs

        if (version == null || version.isEmpty()) {
            version = ""
        }
        if (dateFrom == null || dateFrom.isEmpty()) {
            dateFrom = ""
        }

        // Collects only plug types that are set. A null plugs list, or plug entries with no type,
        // add nothing.
        val newplugs: MutableList<String> = ArrayList()
        if (plugs != null) {
            for (x in plugs) {
                val plugType = x.plugType
                if (plugType != null) {
                    newplugs.add(plugType)
                }
            }
        }

        // A null or empty version prints as nothing, and the label always starts with a space. For
        // example, version 2.0, plug types CCS and Type2, dateFrom 2019 and no dateTo give " 2.0
        // CCS, Type2 | 2019 - ".
        return " $version ${newplugs.joinToString(", ")} | $dateFrom - $dateTo"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddEvResponse) return false

        return brand == other.brand &&
                dateFrom == other.dateFrom &&
                dateTo == other.dateTo &&
                evType == other.evType &&
                imageContent == other.imageContent &&
                model == other.model &&
                version == other.version &&
                plugs == other.plugs &&
                vehicleId == other.vehicleId
    }
}
