/*
 * Holds one language's translations as key-value pairs, Java-serializable only, with no kotlinx
 * annotation.
 */
package com.tallerio.api.model

import java.io.Serializable

data class Translation(
    private var _id: String? = null,
    private var languageCode: String? = null,
    private var languageName: String? = null,
    var translations: List<GenericKeyValue>? = null
): Serializable
