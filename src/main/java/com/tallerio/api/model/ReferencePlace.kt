package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class ReferencePlace(
    @field:SerializedName("name") var name: String?,
    @field:SerializedName("address") var address: Address?,
    @field:SerializedName("geometry") var geometry: Geometry?,
    @field:SerializedName("_id") var id: String?,
    @field:SerializedName("type") var type: String?
) : JavaSerializable, Cloneable {
    /**
     * Leaves every property null; all are var, so they can be set afterwards.
     */
    constructor() : this(null, null, null, null, null)

    public override fun clone(): ReferencePlace {
        // Clones shallowly, then gives the clone its own copies of address and geometry, so
        // this instance keeps its own and shares neither with the clone.
        // Object.clone succeeds only because the class implements Cloneable; otherwise it would
        // throw CloneNotSupportedException.
        return (super.clone() as ReferencePlace).also {
            it.address = address?.copy()
            it.geometry = geometry?.copy()
        }
    }
}
