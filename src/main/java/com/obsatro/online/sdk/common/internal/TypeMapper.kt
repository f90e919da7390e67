package com.obsatro.online.sdk.common.internal

interface TypeMapper {
    fun map(type: AbstractTypeImpl): Any?
}
