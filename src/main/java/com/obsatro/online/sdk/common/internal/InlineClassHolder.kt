/*
 * Holds an underlying property name together with its type, bounded by y45.
 */
package com.obsatro.online.sdk.common.internal

class InlineClassHolder<Type>(
    val underlyingPropertyName: Name,
    val underlyingType: Type
) where  Type : y45 {
}
