/*
 * Exposes a Java class's members, filtered by memberFilter, as name-keyed lookups: methods grouped
 * by name as functions, fields as variables, and record components as classifiers. The maps are
 * built once at construction, while the function and classifier name sets are recomputed from
 * jClass on every call.
 */
package com.obsatro.online.sdk.common.internal

class JavaClassMemberScope(
    private val jClass: JavaClass,
    private val memberFilter: (SettingsProvider) -> Boolean
) : MemberScope2 {

    /**
     * Only interface members count; equals matches just when its first parameter's type is
     * java.lang.Object, so an overload taking another type is kept.
     */
    private fun isObjectMethod(m: CallableMember): Boolean {
        if (!m.containingClass.isInterface) return false

        return when (m.name.asString()) {
            "hashCode" -> m.valueParameters.isEmpty()
            "equals" -> {
                val classifier = (m.valueParameters.firstOrNull()?.type as? JavaClassifierType)?.classifier
                (classifier as? JavaClass)?.fqName?.asString() == "java.lang.Object"
            }
            "toString" -> m.valueParameters.isEmpty()
            else -> false
        }
    }

    // Members accepted by memberFilter, without the equals/hashCode/toString declarations
    private val objectMethodFilter = { m: CallableMember ->
        memberFilter(m) && !isObjectMethod(m)
    }

    /**
     * groupBy keeps overloads together under one name, in jClass.methods order.
     */
    private val functionsByName: Map<Name, List<CallableMember>> =
        jClass.methods
            .asSequence()
            .filter(objectMethodFilter)
            .groupBy { it.name }

    /**
     * associateBy keeps the last component for a repeated name.
     */
    private val propertiesByName: Map<Name, JavaRecordComponent> =
        jClass.recordComponents
            .asSequence()
            .filter(memberFilter)
            .associateBy { it.name }

    private val fieldsByName: Map<Name, FieldDescriptorImpl> =
        jClass.fields
            .filter(memberFilter)
            .associateBy { it.name }


    override fun getFunctionNames(): Set<Name> =
        jClass.methods
            .asSequence()
            .filter(objectMethodFilter)
            .mapTo(mutableSetOf()) { it.name }

    override fun getContributedVariables(name: Name): FieldDescriptorImpl? =
        fieldsByName[name]

    override fun getVariableNames(): Set<Name> = fieldsByName.keys

    override fun getContributedFunctions(name: Name): Collection<CallableMember> =
        functionsByName[name] ?: emptyList()

    override fun getClassifierNames(): Set<Name> =
        jClass.recordComponents
            .asSequence()
            .filter(memberFilter)
            .mapTo(mutableSetOf()) { it.name }

    override fun getContributedClassifier(name: Name) = propertiesByName[name]
}
