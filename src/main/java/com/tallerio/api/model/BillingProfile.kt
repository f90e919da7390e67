/*
 * Holds a client's billing data, with each property mapped to its JSON key by Gson's
 * @SerializedName and the class also marked for kotlinx serialization. Value equality and hashing
 * cover all fourteen fields, so two profiles are equal only when every field matches. isComplete
 * is the check for whether the tax number and postal code are filled in. The nested BillingPeriod
 * is a separate small value type with the same equality pattern.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class BillingProfile(
        @SerializedName("_id") var id: String?,
        @SerializedName("billingAddress") var billingAddress: Address?,
        @SerializedName("email") var email: String?,
        @SerializedName("imageContent") val imageContent: String?,
        @SerializedName("userUpdatedAt") val userUpdatedAt: String?,
        @SerializedName("mobile") val mobile: String?,
        @SerializedName("internationalPrefix") val internationalPrefix: String?,
        @SerializedName("name") var name: String?,
        @SerializedName("nif") var nif : String?,
        @SerializedName("billingName") var billingName: String?,
        @SerializedName("billingPeriod") var billingPeriod: String?,
        @SerializedName("finalConsumer") var finalConsumer: Boolean?,
        @SerializedName("clientType") var clientType: String?,
        @SerializedName("purchaseOrder") var purchaseOrder: String?
):
        Cloneable,
        java.io.Serializable {

    /**
     * Object.clone makes a shallow copy, so the clone shares the same billingAddress instance;
     * implementing Cloneable is what keeps this call from throwing CloneNotSupportedException.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    override fun toString(): String {
        return ("BillingProfile(id=" + id + ", billingAddress=" + billingAddress
                + ", email=" + email + ", imageContent=" + imageContent
                + ", userUpdatedAt=" + userUpdatedAt + ", mobile=" + mobile
                + ", internationalPrefix=" + internationalPrefix + ", name=" + name
                + ", nif=" + nif + ", billingName=" + billingName + ", billingPeriod=" + billingPeriod
                + ", finalConsumer=" + finalConsumer + ", clientType=" + clientType
                + ", purchaseOrder=" + purchaseOrder + ")")
    }

    /**
     * Compares every field with ==, which calls equals on non-null values and treats two nulls as
     * equal; a BillingProfile with all fields null equals another such profile.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingProfile) return false

        if (id != other.id) return false
        if (billingAddress != other.billingAddress) return false
        if (email != other.email) return false
        if (imageContent != other.imageContent) return false
        if (userUpdatedAt != other.userUpdatedAt) return false
        if (mobile != other.mobile) return false
        if (internationalPrefix != other.internationalPrefix) return false
        if (name != other.name) return false
        if (nif != other.nif) return false
        if (billingName != other.billingName) return false
        if (billingPeriod != other.billingPeriod) return false
        if (finalConsumer != other.finalConsumer) return false
        if (clientType != other.clientType) return false
        if (purchaseOrder != other.purchaseOrder) return false

        return true
    }

    /**
     * Folds each field's hash with multiplier 31, counting null as 0, so it stays consistent with
     * equals; for example id "a" alone gives 97 times 31 to the thirteenth power, with int
     * overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (billingAddress?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (imageContent?.hashCode() ?: 0)
        result = 31 * result + (userUpdatedAt?.hashCode() ?: 0)
        result = 31 * result + (mobile?.hashCode() ?: 0)
        result = 31 * result + (internationalPrefix?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (nif?.hashCode() ?: 0)
        result = 31 * result + (billingName?.hashCode() ?: 0)
        result = 31 * result + (billingPeriod?.hashCode() ?: 0)
        result = 31 * result + (finalConsumer?.hashCode() ?: 0)
        result = 31 * result + (clientType?.hashCode() ?: 0)
        result = 31 * result + (purchaseOrder?.hashCode() ?: 0)
        return result
    }

    /**
     * returns true when the basic parameters are completed
     */
    fun isComplete():  Boolean{
        // Elvis binds tighter than &&, so this reads as four conditions joined by AND: nif is
        // non-null, nif is non-empty, zipCode is non-null, and zipCode is non-empty. A null
        // billingAddress makes zipCode null and gives false; nif "123" with zipCode "" also gives
        // false.
        return (nif != null && nif?.isNotEmpty() ?:  false && billingAddress?.zipCode != null && billingAddress?.zipCode?.isNotEmpty() ?: false)
    }

    /**
     * Pairs a billing period value with its translation key; both default to null when the JSON
     * key is absent.
     */
    class BillingPeriod {
        @SerializedName("billingPeriod")
        var billingPeriod: String? = null
            /**
             * Private setters leave reflection-based deserialization such as Gson's field
             * assignment as the only way to set these values from outside.
             */
            private set
        @SerializedName("translationKey")
        var translationKey: String? = null
            private set

        override fun toString(): String {
            return ("BillingPeriod(billingPeriod=" + billingPeriod + ", translationKey="
                    + translationKey + ")")
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BillingPeriod) return false

            if (billingPeriod != other.billingPeriod) return false
            if (translationKey != other.translationKey) return false

            return true
        }

        /**
         * Uses the same 31-based fold as the outer class over its two fields, matching this
         * equals.
         */
        override fun hashCode(): Int {
            var result = billingPeriod?.hashCode() ?: 0
            result = 31 * result + (translationKey?.hashCode() ?: 0)
            return result
        }

    }

}
