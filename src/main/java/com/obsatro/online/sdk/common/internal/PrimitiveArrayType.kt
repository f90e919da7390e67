/*
 * A list-like type named after its primitive element plus "Array", so an element named Int yields
 * IntArray.
 */
package com.obsatro.online.sdk.common.internal

class PrimitiveArrayType(primitive: ElementDescriptor) : ListLikeType(primitive) {

    private val arrayTypeName: String = "${primitive.name}Array"

    override fun getTypeName(): String = arrayTypeName
}
