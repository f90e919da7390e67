/*
 * Holds a charging contract as it is read from and written to JSON, with Gson mapping each
 * property to the key in its SerializedName annotation. The nested types form a tree under
 * Contract. Networks carry tokens and an optional payment card. Roaming info nests per-region
 * tariff groups, each with priced tariff entries. Contract and every nested type implement
 * java.io.Serializable, so a whole contract can be passed through Java serialization.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Properties declared with var can be reassigned after parsing, such as status, tariff, evId and
 * fleetId. Because this is a data class, reassigning one changes the result of equals and
 * hashCode, so a contract kept in a HashSet or used as a map key must not be changed while stored
 * there. Only fontCardBlack has a default, so calls to the primary constructor must pass every
 * other argument.
 */
@Serializable
data class Contract(

    @SerializedName("_id")
    var id: String?,
    @SerializedName("address")
    val address: Address?,
    @SerializedName("cardType")
    var cardType: String?,
    @SerializedName("default")
    val default: Boolean?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("fontCardBlack")
    val fontCardBlack: Boolean = false,
    @SerializedName("internationalPrefix")
    val internationalPrefix: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("cardName")
    val cardName: String?,
    @SerializedName("cardNumber")
    val cardNumber: String?,
    @SerializedName("networks")
    val networks: List<Network>?,
    @SerializedName("nif")
    val nif: String?,
    @SerializedName("cardPhysicalState")
    var cardPhysicalState: Boolean?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("imageCard")
    val imageCard: String?,
    @SerializedName("imageCEME")
    val imageCEME: String?,
    @SerializedName("tariff")
    var tariff: Ceme.Tariff?,
    @SerializedName("tariffInfo")
    var tariffInfo: Ceme.Plans?,
    @SerializedName("contractType")
    var contractType: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("statusMessageKey")
    var statusMessageKey: String?,
    @SerializedName("evId")
    var evId: String?,
    @SerializedName("fleetId")
    var fleetId: String?,
    @SerializedName("contractIdInternationalNetwork")
    var contractIdInternationalNetwork: List<Network>?,
    @SerializedName("tariffRoaming")
    var tariffRoaming: List<TariffRoaming>?,
    @SerializedName("tariffRoamingInfo")
    var tariffRoamingInfo: List<TariffRoamingInfo>?
) : java.io.Serializable {

    // Builds a contract where only the two tariff-info fields are set. Every other nullable field
    // becomes null and fontCardBlack takes its default of false. For example, Contract(tariffInfo
    // = plans) yields a contract with tariffInfo set and tariffRoamingInfo null, and Contract()
    // leaves both null.
    constructor(tariffInfo: Ceme.Plans? = null, tariffRoamingInfo: List<TariffRoamingInfo>? = null) : this(
        id = null,
        address = null,
        cardType = null,
        default = null,
        email = null,
        internationalPrefix = null,
        mobile = null,
        name = null,
        cardName = null,
        cardNumber = null,
        networks = null,
        nif = null,
        userId = null,
        imageCard = null,
        imageCEME = null,
        tariff = null,
        tariffInfo = tariffInfo,
        evId = null,
        fleetId = null,
        cardPhysicalState = null,
        contractType = null,
        status = null,
        statusMessageKey = null,
        contractIdInternationalNetwork = null,
        tariffRoaming = null,
        tariffRoamingInfo = tariffRoamingInfo
    )

    // Describes one network in the contract and the tokens issued on it. isVisible defaults to
    // true only when a Network is built in Kotlin without that argument. paymentMethodInfo is a
    // var, so the attached card can be replaced after parsing.
    @Serializable
    data class Network(
        @SerializedName("name")
        val name: String?,
        @SerializedName("network")
        val network: String?,
        @SerializedName("networkName")
        val networkName: String?,
        @SerializedName("paymentMethod")
        val paymentMethod: String?,
        @SerializedName("paymentMethodInfo")
        var paymentMethodInfo: Card?,
        @SerializedName("tokens")
        val tokens: List<Token>?,
        @SerializedName("isVisible")
        var isVisible: Boolean? = true,
    ) : java.io.Serializable

    // Describes one token on a network. status, idTagHexa and idTagDec are var, so they can be
    // updated in place. tokenType and refId stay fixed after construction.
    @Serializable
    data class Token(
        @SerializedName("status")
        var status: String?,
        @SerializedName("tokenType")
        val tokenType: String?,
        @SerializedName("idTagHexa")
        var idTagHexa: String?,
        @SerializedName("idTagDec")
        var idTagDec: String?,
        @SerializedName("refId")
        val refId: String?,
    ) : java.io.Serializable

    // Links a network to a planId at a given power. power is kept as a String, exactly as it is
    // received.
    @Serializable
    data class TariffRoaming(
        @SerializedName("_id")
        val id: String?,
        @SerializedName("network")
        val network: String?,
        @SerializedName("planId")
        val planId: String?,
        @SerializedName("power")
        val power: String?
    ): java.io.Serializable

    // Groups roaming tariffs under a roamingType. updatedAt is kept as a raw string and is not
    // parsed into a date here.
    @Serializable
    data class TariffRoamingInfo(
        @SerializedName("_id")
        val id: String?,
        @SerializedName("roamingType")
        val roamingType: String?,
        @SerializedName("tariffs")
        val tariffs: List<TariffS>?,
        @SerializedName("updatedAt")
        val updatedAt: String?
    ): java.io.Serializable

    // Groups tariff entries for one country, region and partyId, along with the currency those
    // entries are priced in.
    @Serializable
    data class TariffS(
        @SerializedName("country")
        val country: String?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("_id")
        val id: String?,
        @SerializedName("partyId")
        val partyId: String?,
        @SerializedName("region")
        val region: String?,
        @SerializedName("tariff")
        val tariff: List<Tariff>?
    ): java.io.Serializable

    // Holds a single price entry. price is read together with its type and uom, and the currency
    // comes from the enclosing TariffS.
    @Serializable
    data class Tariff(
        @SerializedName("_id")
        val id: String?,
        @SerializedName("price")
        val price: Double?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("uom")
        val uom: String?
    ): java.io.Serializable

}
