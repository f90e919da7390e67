/*
 * Holds a class-literal constant and builds its KClass type against a module. The constant is
 * either a class named by id with an array depth, or a local class already given as a type. Named
 * classes are resolved across module dependencies, their type arguments become star projections,
 * and the result is wrapped in one array type per dimension. An unresolved id becomes an error
 * type instead.
 */
package com.obsatro.online.sdk.common.internal

class KClassValue(value: Value) : ConstantValue<KClassValue.Value>(value) {
    sealed class Value {
        data class NormalClass(val value: ClassLiteralValue) : Value()

        data class LocalClass(@JvmField val type: KotlinType) : Value()
    }

    constructor(classId: ClassId, arrayNestedness: Int) : this(Value.NormalClass(ClassLiteralValue(classId, arrayNestedness)))

    constructor(value: ClassLiteralValue) : this(Value.NormalClass(value))

    override fun getType(module: ModuleDescriptor): KotlinType {
        val kClass = module.builtIns.getBuiltInClassByFqName(StandardNames.FqNames.kClass.toSafe())
        val type = when (val value = value) {
            is Value.LocalClass -> value.type
            is Value.NormalClass -> {
                val classId = value.value.classId
                val arrayNestedness = value.value.arrayDimensions
                val descriptor = module.findClassAcrossModuleDependencies(classId)
                if (descriptor == null) {
                    ErrorUtils.createErrorType("Unresolved type: $classId (arrayDimensions=$arrayNestedness)")
                } else {
                    val defaultType = descriptor.defaultType
                    var result = defaultType.replaceArgumentsWithStarProjections()
                    // For example, a depth of 2 turns a resolved class C into Array<Array<C>>.
                    repeat(arrayNestedness) {
                        result = module.builtIns.getArrayType(result)
                    }
                    result
                }
            }
        }

        // The element type is wrapped as a non-null KClass<type>.
        return KotlinTypeFactory.simpleNotNullType(Annotations.EMPTY, kClass, listOf(TypeProjectionImpl(type)))
    }
}
