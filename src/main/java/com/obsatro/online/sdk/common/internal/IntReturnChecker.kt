/*
 * Checker that accepts functions whose return type is the scope's Int.
 */
package com.obsatro.online.sdk.common.internal

internal object IntReturnChecker : ReturnTypeChecker("Int", IntTypeProvider)
