/*
 * Wraps a list of constant values, giving ValueListBase a lambda that returns provider on every
 * call.
 */
package com.obsatro.online.sdk.common.internal

class ChargerListAdapterFactory(value: List<ConstantValue<*>>, private val provider: AbstractTypeImpl) : ValueListBase<AbstractTypeImpl>(value, { provider })
