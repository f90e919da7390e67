package com.tallerio.api.model

import kotlinx.serialization.Serializable

/**
 * A user package.
 */
@Serializable
data class UserPackage(
    /**
     * The limit of groups of chargers that a user can create.
     */
    val chargersGroupsLimit: Int?,
    /**
     * The limit of how many chargers a user can create.
     */
    val chargersLimit: Int?,
    /**
     * The limit of charging areas that a user can have.
     */
    val chargingAreasLimit: Int?,
    val comparatorLimit: String?,
    /**
     * The limit of evDrivers a user can have in their driver groups.
     */
    val driversInGroupDriversLimit: Int?,
    /**
     * The limit of evDrivers a user can create.
     */
    val driversLimit: Int?,
    /**
     * The limit of how many evioBoxes a user can create.
     */
    val evioBoxLimit: Int?,
    /**
     * The limit of evs that a user can have in their fleets.
     */
    val evsLimit: Int?,
    /**
     * The limit of fleets that a user can create.
     */
    val fleetsLimit: Int?,
    /**
     * The limit of driverGroups a user can have.
     */
    val groupOfDriversLimit: Int?,
    /**
     * The name of the package.
     */
    val packageName: String?,
    /**
     * The type of the package.
     */
    val packageType: String?,
    val rfidCardsLimit: String?,
    val routerLimit: String?,
    /**
     * The limit of charger searches.
     */
    val searchChargersLimit: String?,
    /**
     * The limit of location searches.
     */
    val searchLocationsLimit: String?,
    /**
     * The limit of tariffs that a user can have.
     */
    val tariffsLimit: Int?,
    /**
     * The limit of users a user can have in their groups of chargers.
     */
    val userInChargerGroupsLimit: Int?
) : java.io.Serializable
