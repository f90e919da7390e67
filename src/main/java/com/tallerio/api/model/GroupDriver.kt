/*
 * Holds one driver-group record read from JSON, with each nullable field filled from the key in
 * its SerializedName annotation and the class also marked for kotlinx and Java serialization. Only
 * some fields have getters. id, createUser and period are read only by toString, equals and
 * hashCode. Equality and hashing cover all eight fields in the same order, so two equal objects
 * always produce the same hash.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class GroupDriver(
    @field:SerializedName("_id")
    private var id: String?,
    @field:SerializedName("groupId")
    private var groupId: String?,
    @field:SerializedName("name")
    private var name: String?,
    @field:SerializedName("createUser")
    private var createUser: String?,
    @field:SerializedName("imageContent")
    private var imageContent: String?,
    @field:SerializedName("listOfDrivers")
    private var listOfDrivers: MutableList<Driver>?,
    @field:SerializedName("paymenteBy")
    private var paymentBy: String?,
    @field:SerializedName("period")
    private var period: Period?
) : java.io.Serializable {
    override fun toString(): String {
        return "GroupDriver(id=$id, groupId=$groupId, name=$name, createUser=$createUser, imageContent=$imageContent, listOfDrivers=$listOfDrivers, paymentBy=$paymentBy, period=$period)"
    }

    /**
     * Возвращает groupId.
     */
    fun getGroupId(): String? {
        return groupId
    }

    /**
     * Возвращает imageContent.
     */
    fun getImageContent(): String? {
        return imageContent
    }

    /**
     * Возвращает listOfDrivers.
     */
    fun getListOfDrivers(): MutableList<Driver>? {
        // Returns the stored list itself, so changes made through it alter this object's equals
        // and hashCode results.
        return listOfDrivers
    }

    /**
     * Возвращает paymentBy.
     */
    fun getPaymentBy(): String? {
        // This value comes from the JSON key paymenteBy, spelled as it stands there, not from a
        // key named paymentBy.
        return paymentBy
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupDriver) return false

        if (id != other.id) return false
        if (groupId != other.groupId) return false
        if (name != other.name) return false
        if (createUser != other.createUser) return false
        if (imageContent != other.imageContent) return false
        // Driver lists match only when they hold equal elements in the same order, compared with
        // Driver's own equals.
        if (listOfDrivers != other.listOfDrivers) return false
        if (paymentBy != other.paymentBy) return false
        // period joins the comparison through its own equals and is not looked into field by field
        // here.
        if (period != other.period) return false

        return true
    }

    /**
     * Возвращает name.
     */
    fun getName(): String? {
        return name
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with the multiplier 31. If only period is set,
        // the result is just period's hash, since every earlier step stays 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (createUser?.hashCode() ?: 0)
        result = 31 * result + (imageContent?.hashCode() ?: 0)
        result = 31 * result + (listOfDrivers?.hashCode() ?: 0)
        result = 31 * result + (paymentBy?.hashCode() ?: 0)
        result = 31 * result + (period?.hashCode() ?: 0)
        return result
    }
}
