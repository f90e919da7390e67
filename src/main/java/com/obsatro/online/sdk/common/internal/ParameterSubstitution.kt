/*
 * Resolves a type parameter key to the argument at the same position, checking both the index and
 * the name against parameters.
 */
package com.obsatro.online.sdk.common.internal

class ParameterSubstitution(val parameters:Array<TypeParameterDescriptor>,
                            val arguments:Array<TypeProjection>,
                            val approximated:Boolean) : TypeSubstitution() {

    override fun get(key:AbstractTypeImpl):TypeProjection?{
        val desc = key.getDescriptor().getDeclarationDescriptor() as? TypeParameterDescriptor ?: return null
        val index = desc.getIndex()
        // Example: for parameters [T, U], a key for U at index 1 returns arguments[1]. An index
        // out of range or a different name returns null.
        if(index >= parameters.size || !parameters[index].getName().equals(desc.getName())) return null
        return arguments[index]
    }

    override fun isEmpty():Boolean = arguments.isEmpty()
    override fun isApproximated():Boolean = approximated
}
