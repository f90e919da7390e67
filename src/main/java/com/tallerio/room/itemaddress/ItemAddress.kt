package com.tallerio.room.itemaddress

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.tallerio.api.model.Address

/**
 * A saved address (table ItemAddress): a searched place or one of the user's reference places.
 */
@Entity(tableName = "ItemAddress")
class ItemAddress(
    @PrimaryKey @JvmField var id: String,
    @JvmField var name: String?,
    @JvmField var subName: String?,
    @JvmField var latitude: Double?,
    @JvmField var longitude: Double?,
    @JvmField var type: Int?,
    @Embedded @JvmField var address: Address?
)
