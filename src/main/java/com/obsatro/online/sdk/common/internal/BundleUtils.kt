package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.tallerio.AppComponent

object BundleUtils {
    /**
     * The text for a translation key: the loaded translation, else the app's string resource of
     * that name, else "".
     */
    @JvmStatic
    fun getTranslation(context: Context?, key: String?, translations: Map<String, String>?): String {
        if (key == null) return ""
        translations?.get(key)?.let { return it }
        return resourceText(context, key)
    }

    /**
     * The same, reading the loaded translations from the translation table.
     */
    @JvmStatic
    fun getTranslation(context: Context?, key: String?, translations: GenericKeyValueDao?): String {
        if (key == null) return ""
        translations?.get(key)?.let { return it }
        return resourceText(context, key)
    }

    /**
     * The same, reading the translations stored for the app; the stored table holds the current
     * language's texts, so the language only names which one the caller expects.
     */
    @JvmStatic
    fun getLocalizedString(context: Context?, key: String?, language: String?): String =
        getTranslation(context, key, context?.let { AppComponent.get(it).database.keyValueDao() })

    private fun resourceText(context: Context?, key: String): String {
        if (context == null) return ""
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id != 0) context.getString(id) else ""
    }

    /**
     * The text of a plug's sub-status: the translation of its code.
     */
    @JvmStatic
    fun getSubStatusText(context: Context?, subStatus: String?, translations: GenericKeyValueDao?): String =
        getTranslation(context, subStatus, translations)
}
