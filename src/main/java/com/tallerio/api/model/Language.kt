/*
 * Maps a language block from JSON via Gson: only translationHash is readable outside, while auth
 * and the translation list stay private and surface only through equals, hashCode and toString
 * over all three fields.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Language : Serializable {
    @SerializedName("translationHash")
    var translationHash: String? = null
        private set

    @SerializedName("auth")
    private var auth: String? = null

    @SerializedName("translation")
    private var translation: List<Translation>? = null

    override fun toString(): String {
        return "Language(translationHash=$translationHash, auth=$auth, translation=$translation)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Language) return false

        if (translationHash != other.translationHash) return false
        if (auth != other.auth) return false
        if (translation != other.translation) return false

        return true
    }

    /**
     * All fields null gives 0; the translation list hashes element by element, so its order
     * changes the result.
     */
    override fun hashCode(): Int {
        var result = translationHash?.hashCode() ?: 0
        result = 31 * result + (auth?.hashCode() ?: 0)
        result = 31 * result + (translation?.hashCode() ?: 0)
        return result
    }

}
