/*
 * Returns its argument as EventDao, or null for any other type.
 */
package com.obsatro.online.sdk.common.internal

object InstanceCastFunction : FunctionBase(1), Function12 {
    override fun invoke(p1: Any?): Any? = p1 as? EventDao
}
