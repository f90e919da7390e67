/*
 * An Int constant whose type is the module's built-in int type.
 */
package com.obsatro.online.sdk.common.internal

internal class IntegerTypeProvider
constructor(value: Int) : IntegerConstantValue<Int>(value) {
  override fun getType(module: ElementTree) =
      module.builtIns.intType
}
