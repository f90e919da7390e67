package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.tallerio.room.AppDatabase

/**
 * Whether one more charging place may be added to the count already held: the package's
 * chargingAreasLimit caps it, and a package with no limit stored caps nothing. The request code
 * (6, REQUEST_CHARGER_NUMBER_EXCEEDED) doesn't change the rule.
 */
fun checkPlacesLimit(context: Context?, requestCode: Int, count: Int, database: AppDatabase): Boolean {
    val limit = database.appDataDao().get()?.userPackage?.chargingAreasLimit ?: return true
    return count < limit
}
