/*
 * Indexes the class entries of proto by ClassId once at construction; when two entries map to the
 * same id, the later one wins. a(classId) looks up the entry, returns null for unknown ids, and
 * otherwise wraps it with a, b and the result of c for that id.
 */
package com.obsatro.online.sdk.common.internal

import java.util.LinkedHashMap

class ProtoBasedClassDataFinder(
    proto: hd4,
    @JvmField val a: oo3,
    @JvmField val b: bv,
    @JvmField val c: su1<ClassId, w65>
) : md0 {
    @JvmField
    val d: LinkedHashMap<ClassId, xc4>

    init {
        val classList: Iterable<xc4> = proto.g
        val capacity = o14.X1(jh0.R0(classList, 10)).coerceAtLeast(minimumValue = 16)
        val map = LinkedHashMap<ClassId, xc4>(capacity)
        for (classProto in classList) {
            map[oy0.f0(a, classProto.e)] = classProto
        }
        d = map
    }

    override fun a(classId: ClassId): ld0? {
        val classProto = d[classId]
        return classProto?.let { proto ->
            ld0(
                a,
                proto,
                b,
                c.invoke(classId)
            )
        }
    }

}
