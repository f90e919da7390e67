package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.tallerio.room.AppDatabase

/**
 * The user's package rules, read from the stored AppData row.
 */
object UserResolver {
    /**
     * Whether one more EV may be added to the count already held: the package's evsLimit caps it,
     * and a package with no limit stored caps nothing. The step (0 on the first tap, 1 before the
     * form opens) doesn't change the rule.
     */
    @JvmStatic
    fun canAddEv(context: Context?, step: Int, count: Int, database: AppDatabase): Boolean {
        val limit = database.appDataDao().get()?.userPackage?.evsLimit ?: return true
        return count < limit
    }
}
