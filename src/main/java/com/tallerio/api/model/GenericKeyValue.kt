package com.tallerio.api.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A key and its text: a translation row (table genericKeyValue) or a choice in a list.
 */
@Entity(tableName = "genericKeyValue")
data class GenericKeyValue(
    @PrimaryKey
    @SerializedName("key")
    var key: String,
    @SerializedName("value")
    var value: String?
) : Serializable {
    /** A choice in a list (a spinner's ArrayAdapter) shows its text. */
    override fun toString(): String = value ?: key
}
