/*
 * Holds one group record read from JSON: Gson fills each field from the key in its SerializedName
 * annotation, and the class is also marked for kotlinx and Java serialization. Every field is
 * nullable, so any key missing from the input stays null. Equality and hashing use all five
 * fields. A nested User compares by userId alone, so groups with the same member ids in the same
 * order can match.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class Group(
    @field:SerializedName("_id")
    private var id: String?,
    @field:SerializedName("groupId")
    private var groupId: String?,
    @field:SerializedName("listOfUsers")
    private var listOfUsers: MutableList<User>?,
    @field:SerializedName("imageContent")
    private var imageContent: String?,
    @field:SerializedName("name")
    private var name: String?
) : java.io.Serializable {
    override fun toString(): String {
        return "Group(id=$id, groupId=$groupId, listOfUsers=$listOfUsers, imageContent=$imageContent, name=$name)"
    }

    /**
     * A member entry that carries only a user id and has no other fields.
     */
    @Serializable
    class User(
        @field:SerializedName("userId")
        private var userId: String?
    ) : java.io.Serializable {
        override fun toString(): String {
            return "User(userId=$userId)"
        }

        /**
         * Возвращает userId.
         */
        fun getUserId(): String? {
            return userId
        }

        /**
         * Two users with equal userId values are equal, and that includes two users whose userId
         * is null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false

            if (userId != other.userId) return false

            return true
        }

        override fun hashCode(): Int {
            // A null userId hashes to 0, which matches equals treating two null ids as equal.
            return userId?.hashCode() ?: 0
        }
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
     * Возвращает listOfUsers.
     */
    fun getListOfUsers(): MutableList<User>? {
        // Returns the stored list itself, so adding or removing users through it changes this
        // group's equals and hashCode results.
        return listOfUsers
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Group) return false

        // id is read from the JSON key _id and has no getter, but it still counts for equality.
        if (id != other.id) return false
        if (groupId != other.groupId) return false
        // Lists match only when they hold equal users in the same order.
        if (listOfUsers != other.listOfUsers) return false
        if (imageContent != other.imageContent) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Возвращает name.
     */
    fun getName(): String? {
        return name
    }

    override fun hashCode(): Int {
        // A null field adds 0 at its step; for example, a group whose only non-null field is name
        // "a" hashes to 97, because the four earlier steps leave 0 and "a".hashCode() is 97.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (listOfUsers?.hashCode() ?: 0)
        result = 31 * result + (imageContent?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}
