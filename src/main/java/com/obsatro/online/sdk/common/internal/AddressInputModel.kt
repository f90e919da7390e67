/*
 * Holds seven mutable address fields, each defaulting to an empty string until assigned.
 */
package com.obsatro.online.sdk.common.internal

internal data class AddressInputModel(
    var postalCode:String = "",
    var street:String = "",
    var stateOrProvince:String = "",
    var houseNumberOrName:String = "",
    var apartmentSuite:String = "",
    var city:String = "",
    var country:String = "",
)
