/*
 * Defines fixed Station values and connector types, each built from an id or a list of plug names,
 * a text key and a drawable resource. createConnectors builds a new list of Connector entries on
 * every call. createGenericDictionaries wraps each of those entries in a GenericDictionary that
 * also keeps the Connector itself.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.gocharge.R
import com.tallerio.objects.Connector
import com.tallerio.objects.GenericDictionary
import com.tallerio.objects.Station

object StationSource {

    val PUBLIC_STATION = Station("public", "mapFilter_stationPublic", R.drawable.ic_station_public_primary)
    val EVIO_STATION = Station("evio", "server_evio_network", R.drawable.ic_station_my_charger_primary)
    val TESLA_STATION = Station("tesla", "mapFilter_stationTesla", R.drawable.ic_station_tesla)
    val PRIVATE_STATION = Station("private", "mapFilter_stationMyChargers", R.drawable.ic_station_gocharge_charger)

    val GOCHARGE_STATION = Station("goCharge", "server_goCharge_network", R.drawable.ic_station_gocharge_charger)
    val SHARED_STATION = Station("shared", "server_internal_network", R.drawable.ic_station_shared)

    /**
     * The filter's names for the app's own network and its partner's.
     */
    val OWN_NETWORK_STATION = GOCHARGE_STATION
    /**
     * These aliases are the same instances as GOCHARGE_STATION and EVIO_STATION, not copies, so
     * reference checks against either field agree.
     */
    val PARTNER_NETWORK_STATION = EVIO_STATION


    /**
     * Spellings that differ only in case are kept as separate entries.
     */
    val ccs2Names = arrayListOf("CCS 2", "CCS Supercharger", "CCS", "CCS SUPERCHARGER")
    val ccs1Names = arrayListOf("CCS 1")
    val chademoNames = arrayListOf("CHADEMO", "CHAdeMO")

    fun createConnectors(): List<Connector> {
        val connectors = ArrayList<Connector>()
        connectors.add(Connector(ccs2Names, "connector_ccs2", R.drawable.ic_connector_ccs2))
        // The name "TESLA R" is listed here and again in the connector_tesla_r entry, so it
        // belongs to two connectors.
        connectors.add(Connector(arrayListOf("TYPE 2", "Supercharger", "Type 2", "TESLA", "TESLA R", "Mennekes") , "connector_type2", R.drawable.ic_connector_type2))
        connectors.add(Connector(chademoNames, "connector_chademo", R.drawable.ic_connector_chademo))
        connectors.add(Connector(ccs1Names, "connector_ccs1", R.drawable.ic_connector_ccs1))
        connectors.add(Connector(arrayListOf("J1772", "Type 1", "TYPE 1"), "connector_j1772", R.drawable.ic_connector_j1772))
        connectors.add(Connector(arrayListOf("NEMA 5-15"), "connector_nema_5_15", R.drawable.ic_connector_nema_5_15))
        connectors.add(Connector(arrayListOf("SCHUKO EU"), "connector_schuko_eu", R.drawable.ic_connector_schuko_eu))
        connectors.add(Connector(arrayListOf("TESLA R"), "connector_tesla_r", R.drawable.ic_connector_tesla_r))
        connectors.add(Connector(arrayListOf("TYPE 3A"), "connector_type_3a", R.drawable.ic_connector_type_3a))
        connectors.add(Connector(arrayListOf("TYPE 3C"), "connector_type_3c", R.drawable.ic_connector_type_3c))
        connectors.add(Connector(arrayListOf("unknown", "Unknown"), "connector_unknown", R.drawable.ic_connector_unknown))
        return connectors
    }

    /**
     * Calls createConnectors again on each call, so it returns new dictionaries in the same order
     * as the connector list.
     */
    fun createGenericDictionaries(): MutableList<GenericDictionary> {
        val genericDictionaries = ArrayList<GenericDictionary>()

        for (connector in createConnectors()) {
            // For the CCS 2 entry, the joined id is "CCS 2, CCS Supercharger, CCS, CCS
            // SUPERCHARGER", because joinToString's default separator is a comma and a space.
            val (ids, name, res) = connector
            // The dictionary's id joins the connector's ids, as the plug chooser forms it.
            genericDictionaries.add(GenericDictionary(ids.joinToString(), name.orEmpty(), res, connector))
        }

        return genericDictionaries
    }

}
