/*
 * Checker that accepts functions whose return type is Boolean.
 */
package com.obsatro.online.sdk.common.internal

internal object BooleanReturnChecker : ReturnTypeChecker("Boolean", BooleanTypeProvider)
