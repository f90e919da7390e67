/*
 * Pairs a ClassId with an entry Name. a(module) returns s() of lm1.a's result, or, when that
 * result is null or fails n31.o, df1.d's value with a message naming b.c.
 */
package com.obsatro.online.sdk.common.internal

class EnumValue(
    @JvmField val b: ClassId,
    @JvmField val c: Name
) : gm0<p24<ClassId, Name>>(p24(b, c)) {

    override fun a(module: bj3): KotlinType {
        var od = lm1.a(module, b)

        if (od == null || !n31.o(od))
            od = null

        val w: w45 = if (od == null) {
            df1.d(
                    "Containing class for error-class based enum entry $b.$c"
            )
        } else {
            od.s()
        }

        return w
    }

    override fun toString(): String {
        return "${b.j()}.$c"
    }
}
