/*
 * Declares a single operation that resolves a TypeInfo into a TypeResult.
 */
package com.obsatro.online.sdk.common.internal

interface TypeResultResolver {
    fun resolve(type: TypeInfo): TypeResult
}
