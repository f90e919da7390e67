package com.tallerio.room

import androidx.room.RoomDatabase
import java.util.Locale
import com.obsatro.online.sdk.common.internal.AppDataAccess
import com.obsatro.online.sdk.common.internal.Dependency
import com.obsatro.online.sdk.common.internal.GenericKeyValueDao
import com.obsatro.online.sdk.common.internal.ItemAddressDao

/**
 * The app's database (version 4): saved addresses, the AppData row and the translations, which
 * are the key/value rows of table genericKeyValue. AppDatabase_Impl is its Room implementation.
 */
abstract class AppDatabase : RoomDatabase(), Dependency {
    abstract fun keyValueDao(): GenericKeyValueDao

    abstract fun appDataDao(): AppDataAccess

    abstract fun itemAddressDao(): ItemAddressDao

    /**
     * Every stored translation, key to text; empty until the first load.
     */
    fun translationHash(): Map<String, String> =
        keyValueDao().getAll().associate { it.key to it.value.orEmpty() }

    fun translations(): Map<String, String> = translationHash()

    fun translationDao(): Map<String, String> = translationHash()

    /**
     * Server messages are translation keys too.
     */
    /**
     * The language the translations are loaded in: the device's.
     */
    fun currentLocale(): String = Locale.getDefault().language

    fun getLanguage(): String = currentLocale()

    fun messageDao(): Map<String, String> = translationHash()
}
