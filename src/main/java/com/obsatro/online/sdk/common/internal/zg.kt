/*
 * Declares operations over AppData: save takes five card preference strings, and insert and get
 * write and read a whole AppData. update takes seventeen nullable values, from selected card and
 * token IDs to map theme and language, with no implementation shown here.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.room.appdata.AppData

interface zg {
    fun save(
        cardNamePreferenceValue: String,
        ccPreferenceValue: String,
        monthPreferenceValue: String,
        yearPreferenceValue: String,
        cvvPreferenceValue: String,
    )

    fun insert(appData: AppData)

    fun update(
        selectedccId: Int?,
        selectedTokenId: Int?,
        selectedPMethodId: Int?,
        autoCardTopUp: String?,
        autoChargeId: Int?,
        freeChargeId: Int?,
        couponId: Int?,
        bayRegionId: Int?,
        topupTokenId: Int?,
        userAgent: String?,
        lastLocationQuery: String?,
        saveCardFlags: String?,
        laterValue: String?,
        freeCredit: String?,
        valuesCache: String?,
        mapTheme: Int?,
        language: Int?,
    )

    fun get(): AppData
}
