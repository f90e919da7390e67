/*
 * Builds one rl4 per stored value, in order, through rl4.b.a, and throws on any null value.
 */
package com.obsatro.online.sdk.common.internal

class ValueDescriptors(
    name: Name,
    private val values: Array<out Any?>,
) : rl4(name),
    sm2 {

    override fun e(): List<rl4> {
        val result = ArrayList<rl4>(values.size)

        for (value in values) {
            result.add(rl4.b.a(value!!, null))
        }
        return result
    }
}
