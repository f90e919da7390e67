/*
 * Pairs a ClassId with an array nesting depth, and prints the class id wrapped in that many
 * kotlin/Array layers.
 */
package com.obsatro.online.sdk.common.internal

data class ClassLiteralValue(val classId: ClassId, val dimensions: Int) {

    /**
     * dimensions 2 renders as "kotlin/Array<kotlin/Array<X>>"; 0 renders classId alone.
     */
    override fun toString(): String = buildString {
        for (i: Int in 0 until dimensions) {
            append("kotlin/Array<")
        }

        append(classId)

        for (i: Int in 0 until dimensions) {
            append(">")
        }
    }
}
