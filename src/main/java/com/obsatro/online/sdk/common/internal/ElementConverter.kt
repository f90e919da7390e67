/*
 * Declares a single-method contract that turns a ConvertibleElement into a ConvertedElement.
 */
package com.obsatro.online.sdk.common.internal

interface ElementConverter {

    fun convert(element: ConvertibleElement): ConvertedElement
}
