package com.tallerio.room.appdata

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.tallerio.api.model.UserPackage
import com.tallerio.room.entities.User

/**
 * The one row of table AppData: this device's push ids, whether someone is signed in, and the
 * signed-in user's details and package limits.
 */
@Entity(tableName = "AppData")
class AppData(
    @JvmField var firebaseIdDevice: String?,
    @JvmField var tokenFirebase: String?
) {
    @PrimaryKey
    @JvmField
    var id: Int = 0

    @JvmField
    var isLogged: Boolean = false

    @Embedded
    @JvmField
    var user: User? = null

    @Embedded
    @JvmField
    var userPackage: UserPackage? = null
}
