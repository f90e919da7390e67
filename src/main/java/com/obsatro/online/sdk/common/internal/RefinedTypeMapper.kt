/*
 * Wraps a TypeMapper as a function that returns mapper.map for each type.
 */
package com.obsatro.online.sdk.common.internal

class RefinedTypeMapper(private val mapper: TypeMapper) : (AbstractTypeImpl) -> Any? {
    override fun invoke(type: AbstractTypeImpl): Any? = mapper.map(type)
}
