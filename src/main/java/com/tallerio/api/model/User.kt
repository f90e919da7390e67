/*
 * Holds a user account record that Gson reads and writes under the keys in its SerializedName
 * annotations, that kotlinx.serialization handles by property name, and that Java serialization
 * can also carry. Every field is a nullable private var reached only through the hand-written
 * getters and setters. Callers typically build a record with one of the short constructors and
 * then fill it in step by step. Each shorter constructor delegates to the six-argument one, which
 * passes nulls by position to the primary constructor. As a data class, its equality, hashing and
 * copy cover all 27 primary fields.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName

/**
 * kotlinx.serialization ignores the Gson annotations, so it uses names such as id and
 * cardNumberAcp where Gson uses _id and cardNumber. It fills accessType with "limited" when the
 * key is absent, while Gson, which can use the no-argument constructor, leaves it null.
 */
@kotlinx.serialization.Serializable
public data class User(
    @SerializedName("_id")
    private var id: String?,
    @SerializedName("userId")
    private var userId: String?,
    @SerializedName("isActive")
    private var isActive: Boolean?,
    @SerializedName("internationalPrefix")
    private var internationalPrefix: String?,
    @SerializedName("name")
    private var name: String?,
    @SerializedName("email")
    private var email: String?,
    @SerializedName("username")
    private var username: String?,
    @SerializedName("password")
    private var password: String?,
    @SerializedName("mobile")
    private var mobile: String?,
    @SerializedName("createDate")
    private var createDate: String?,
    @SerializedName("updatedAt")
    private var updatedAt: String?,
    @SerializedName("imageContent")
    private var imageContent: String?,
    @SerializedName("referencePlaces")
    private var referencePlaces: List<ReferencePlace>?,
    @SerializedName("favorites")
    private var favorites: List<ChargerFavourite>?,
    @SerializedName("devUser")
    private var devUser: Boolean?,
    @SerializedName("blocked")
    private var blocked: Boolean?,
    @SerializedName("licenseAgreement")
    private var licenseAgreement: Boolean?,
    @SerializedName("licenseMarketing")
    private var licenseMarketing: Boolean?,
    @SerializedName("licenseServices")
    private var licenseServices: Boolean?,
    @SerializedName("licenseProducts")
    private var licenseProducts: Boolean?,
    @SerializedName("country")
    private var country: String?,
    @SerializedName("language")
    private var language: String?,
    @SerializedName("clientType")
    private var clientType: String?,
    @SerializedName("userPackage")
    private var userPackage: UserPackage?,
    @SerializedName("accessType")
    private var accessType: String? = "limited",
    @SerializedName("cardNumber")
    private var cardNumberAcp: String?,
    @SerializedName("memberNumber")
    private var memberNumberAcp: String?
) : java.io.Serializable {

    // Every other field, accessType included, starts out null here.
    public constructor(internationalPrefix: String?, email: String?, username: String?, password: String?, mobile: String?, referencePlaces: List<ReferencePlace>?) : this(
        null, null, null, internationalPrefix, null, email, username, password, mobile, null, null, null,
        referencePlaces, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    )

    // Delegates with six nulls, so every field ends up null. A fresh User() therefore differs from
    // an instance built by the primary constructor without accessType, which gets "limited".
    public constructor() : this(null, null, null, null, null, null)

    // The username is stored twice, as username and as mobile. For example, User("555000", "+351",
    // "pw") yields username and mobile both "555000", internationalPrefix "+351" and password
    // "pw", with email and referencePlaces null.
    public constructor(username: String?, internationalPrefix: String?, password: String?) : this(internationalPrefix, null, username, password, username, null)

    // Gson reads and writes this under the key _id; it is a separate value from userId.
    public fun getId(): String? {
        return this.id
    }

    public fun getUserId(): String? {
        return this.userId
    }

    public fun setInternationalPrefix(internationalPrefix: String?) {
        this.internationalPrefix = internationalPrefix
    }

    public fun setLanguage(language: String?) {
        this.language = language
    }

    // Nullable, so null means the flag was never received or set, which is distinct from an
    // explicit false. The same holds for the other three license flags.
    public fun getLicenseAgreement(): Boolean? {
        return this.licenseAgreement
    }

    public fun setLicenseAgreement(licenseAgreement: Boolean?) {
        this.licenseAgreement = licenseAgreement
    }

    public fun getLicenseMarketing(): Boolean? {
        return this.licenseMarketing
    }

    public fun setLicenseMarketing(licenseMarketing: Boolean?) {
        this.licenseMarketing = licenseMarketing
    }

    public fun getLicenseProducts(): Boolean? {
        return this.licenseProducts
    }

    public fun setLicenseProducts(licenseProducts: Boolean?) {
        this.licenseProducts = licenseProducts
    }

    public fun getLicenseServices(): Boolean? {
        return this.licenseServices
    }

    public fun setLicenseServices(licenseServices: Boolean?) {
        this.licenseServices = licenseServices
    }

    public fun setMemberNumberAcp(memberNumberAcp: String?) {
        this.memberNumberAcp = memberNumberAcp
    }

    public fun setMobile(mobile: String?) {
        this.mobile = mobile
    }

    public fun getName(): String? {
        return this.name
    }

    public fun setName(name: String?) {
        this.name = name
    }

    public fun setPassword(password: String?) {
        this.password = password
    }

    public fun setReferencePlaces(referencePlaces: List<ReferencePlace>?) {
        this.referencePlaces = referencePlaces
    }

    public fun getUpdatedAt(): String? {
        return this.updatedAt
    }

    // After this, Gson, which omits null fields by default, writes no updatedAt key for this
    // record.
    public fun clearUpdatedAt() {
        this.updatedAt = null
    }

    public fun getUsername(): String? {
        return this.username
    }

    // Gson maps this to the JSON key cardNumber, not cardNumberAcp.
    public fun getCardNumberAcp(): String? {
        return this.cardNumberAcp
    }

    public fun setCardNumberAcp(cardNumberAcp: String?) {
        this.cardNumberAcp = cardNumberAcp
    }

    public fun setUsername(username: String?) {
        this.username = username
    }

    public fun getCountry(): String? {
        return this.country
    }

    public fun setCountry(country: String?) {
        this.country = country
    }

    public fun getEmail(): String? {
        return this.email
    }

    public fun setEmail(email: String?) {
        this.email = email
    }

    public fun getUserPackage(): UserPackage? {
        return this.userPackage
    }

    public fun getImageContent(): String? {
        return this.imageContent
    }

    public fun setImageContent(imageContent: String?) {
        this.imageContent = imageContent
    }

    public fun getReferencePlaces(): List<ReferencePlace>? {
        return this.referencePlaces
    }

    public fun getPassword(): String? {
        return this.password
    }

    public fun getMobile(): String? {
        return this.mobile
    }

    // There is no setter for favorites, so it is only filled by deserialization, the primary
    // constructor or copy.
    public fun getFavorites(): List<ChargerFavourite>? {
        return this.favorites
    }

    public fun getAccessType(): String? {
        return this.accessType
    }

    public fun getDevUser(): Boolean? {
        return this.devUser
    }

    public fun getBlocked(): Boolean? {
        return this.blocked
    }

    public fun getClientType(): String? {
        return this.clientType
    }

    /** The mobile number and its prefix, as the phone-number screen compares them. */
    public fun getPhoneNumber(): String? = mobile

    // Returns the same internationalPrefix value as getInternationalPrefix, under a second name.
    public fun getCountryCode(): String? = internationalPrefix

    public fun getInternationalPrefix(): String? {
        return this.internationalPrefix
    }

    // Gson reads and writes this under the key memberNumber.
    public fun getMemberNumberAcp(): String? {
        return this.memberNumberAcp
    }
}
