/*
 * Declares hooks that are run on functions, properties and class descriptors, plus supertype
 * lookup and type refinement.
 */
package com.obsatro.online.sdk.common.internal

/**
 * Extension point with several behaviors related to type system
 */
abstract class TypeSystemContext : Chronology() {
    abstract fun processFunction(symbol: ClassId)
    abstract fun processProperty(symbol: ElementTree)
    abstract fun processClassDescriptor(typeConstructor: DescriptorRef)
    abstract fun getSupertypes(classDescriptor: ClassDescriptor): Collection<AbstractTypeImpl>

    abstract fun refineType(baseType: KotlinType): AbstractTypeImpl

    /**
     * Default implementation when all calls do nothing basically and refineType simply casts arguments
     */
    object DefaultTypeSystemContext : TypeSystemContext() {
        /**
         * Reads the supertypes straight from the descriptor's type constructor with no refinement.
         */
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<AbstractTypeImpl> =
            classDescriptor.typeConstructor.supertypes

        /**
         * The three process hooks do nothing here.
         */
        override fun processFunction(functionName: ClassId) {}

        override fun processProperty(property: ElementTree) {}

        override fun processClassDescriptor(descriptor: DescriptorRef) {}

        /**
         * preprocessType and refineType only cast their argument, so any KotlinType that is not an
         * AbstractTypeImpl throws ClassCastException.
         */
        override fun preprocessType(type: KotlinType): KotlinType {
            return type as AbstractTypeImpl
        }

        override fun refineType(baseType: KotlinType): AbstractTypeImpl {
            return baseType as AbstractTypeImpl
        }
    }
}
