/*
 * A string constant whose type is the module's built-in string type, printed in quotes.
 */
package com.obsatro.online.sdk.common.internal

internal class StringConstantValue(value: String) : gm0<String>(value) {

    override fun a(module: bj3): KotlinType = module.builtIns.stringType

    override fun toString(): String = "\"$value\""
}
