package com.obsatro.online.sdk.common.internal

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * Exposes a type parameter's name and its upper bounds.
 */
interface TypeParameterInfo : KClassifier {
    val name: String

    val upperBounds: List<KType>
}
