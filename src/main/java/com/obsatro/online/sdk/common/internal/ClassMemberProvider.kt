/*
 * Declares queries for a class descriptor's functions, constructors, properties by name and class
 * names, together with a do-nothing implementation.
 */
package com.obsatro.online.sdk.common.internal

interface ClassMemberProvider {
    fun getFunctions(classDescriptor: ClassDescriptor): Collection<FunctionDescriptor>
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<AbstractTypeImpl>
    fun getProperties(name: Name, classDescriptor: ClassDescriptor): Collection<PropertyDescriptor>
    fun getClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Every query ignores its arguments and returns an empty list, so callers can pass this where
     * no members should be found.
     */
    object EmptyClassMemberProvider : ClassMemberProvider {
        override fun getFunctions(classDescriptor: ClassDescriptor): Collection<FunctionDescriptor> {
            return emptyList()
        }

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<AbstractTypeImpl> {
            return emptyList()
        }

        override fun getProperties(
            name: Name,
            classDescriptor: ClassDescriptor
        ): Collection<PropertyDescriptor> {
            return emptyList()
        }

        override fun getClassNames(classDescriptor: ClassDescriptor): Collection<Name> {
            return emptyList()
        }
    }
}
