/*
 * Bundles eight nullable fields into one value object: an auth flag, token and refresh token
 * strings, an id, a message, a name, an image content string and an active flag. It can be written
 * by kotlinx.serialization, where every JSON key equals its property name, and by Java
 * serialization. Equality and hashing cover all eight fields.
 */
package com.tallerio.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Auth : java.io.Serializable {
    @SerialName("auth")
    val auth: Boolean?
    @SerialName("token")
    val token: String?
    @SerialName("refreshtoken")
    val refreshtoken: String?
    @SerialName("id")
    val id: String?
    @SerialName("message")
    val message: String?
    @SerialName("name")
    val name: String?
    @SerialName("imageContent")
    val imageContent: String?
    @SerialName("active")
    val active: Boolean?

    constructor(
        auth: Boolean?,
        token: String?,
        refreshtoken: String?,
        id: String?,
        message: String?,
        name: String?,
        imageContent: String?,
        active: Boolean?
    ) : super() {
        this.auth = auth
        this.token = token
        this.refreshtoken = refreshtoken
        this.id = id
        this.message = message
        this.name = name
        this.imageContent = imageContent
        this.active = active
    }

    override fun toString(): String {
        // Lists all eight fields in declaration order, and the token and refresh token appear
        // as-is in the output.
        return "Auth(auth=" + this.auth + ", " + "token=" + this.token + ", refreshtoken=" + this.refreshtoken + ", " + "id=" + this.id + ", " + "message=" + this.message + ", " + "name=" + this.name + ", " + "imageContent=" + this.imageContent + ", active=" + this.active + ")"
    }

    override fun equals(other: Any?): Boolean {
        // Fields are compared one by one and the first mismatch returns false, so a null field
        // equals only a null field.
        if (this === other) return true
        if (other !is Auth) return false
        if ((this.auth != other.auth)) return false
        if ((this.token != other.token)) return false
        if ((this.refreshtoken != other.refreshtoken)) return false
        if ((this.id != other.id)) return false
        if ((this.message != other.message)) return false
        if ((this.name != other.name)) return false
        if ((this.imageContent != other.imageContent)) return false
        if ((this.active != other.active)) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals, as result = result * 31 + fieldHash with
        // null counting as 0, and Int overflow simply wraps. For example, if only active is true,
        // each earlier step stays 0 and the result is Boolean true's hash, 1231.
        var result = (this.auth?.hashCode() ?: 0)
        result = ((result * 31) + (this.token?.hashCode() ?: 0))
        result = ((result * 31) + (this.refreshtoken?.hashCode() ?: 0))
        result = ((result * 31) + (this.id?.hashCode() ?: 0))
        result = ((result * 31) + (this.message?.hashCode() ?: 0))
        result = ((result * 31) + (this.name?.hashCode() ?: 0))
        result = ((result * 31) + (this.imageContent?.hashCode() ?: 0))
        result = ((result * 31) + (this.active?.hashCode() ?: 0))
        return result
    }
}
