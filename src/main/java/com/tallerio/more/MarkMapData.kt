/*
 * Carries an id and a charger type, Java-serializable, with the JSON names Gson uses.
 */
package com.tallerio.more

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MarkMapData(
    @SerializedName("id") var id: String?,
    @SerializedName("chargerType") var chargerType: String?
) : Serializable
