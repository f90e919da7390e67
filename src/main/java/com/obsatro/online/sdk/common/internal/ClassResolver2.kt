/*
 * Looks up a class by id through moduleData and, when found, hands the resolved entry to
 * components to read its data.
 */
package com.obsatro.online.sdk.common.internal

class ClassResolver2(
    private val moduleData: ModuleData,
    private val components: Components
) : ClassResolver {
    override fun findClass(classId: ClassId): ClassData? {
        val resolved = moduleData.resolveClass(classId) ?: return null
        // Consistency check whose result is ignored
        resolved.getClassId() == classId
        return components.readClassData(resolved)
    }
}
