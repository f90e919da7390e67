/*
 * Checker that accepts functions whose return type is the scope's Unit.
 */
package com.obsatro.online.sdk.common.internal

internal object UnitReturnChecker : ReturnTypeChecker("Unit", UnitTypeProvider)
