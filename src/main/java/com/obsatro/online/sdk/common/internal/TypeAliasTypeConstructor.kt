/*
 * Type constructor for a type alias. Supertypes and isInner come from the underlying type's
 * constructor, and parameters come from the alias's own type constructor parameters. Supertypes,
 * isInner and getParameters cast the descriptor to TypeAliasDescriptorImpl, so any other
 * TypeAliasDescriptor implementation fails there with ClassCastException.
 */
package com.obsatro.online.sdk.common.internal

class TypeAliasTypeConstructor(private val descriptor: TypeAliasDescriptor) : TypeConstructor {
    override val declarationDescriptor: ClassifierDescriptor get() {
        return this.descriptor
    }

    override val supertypes: List<Supertype> get() {
        val supertypes = (this.descriptor as TypeAliasDescriptorImpl).getUnderlyingType().getConstructor().supertypes
        return supertypes
    }

    /**
     * Like its supertypes, an alias is inner when the type it names is.
     */
    override val isInner: Boolean
        get() = (this.descriptor as TypeAliasDescriptorImpl).getUnderlyingType().getConstructor().isInner

    fun getParameters(): List<TypeParameterDescriptor> {
        return (this.descriptor as TypeAliasDescriptorImpl).typeConstructorParameters
    }

    fun getExpandedType(): ScopeDefinition {
        return DescriptorUtils.scopeDefinitionOf(this.descriptor)
    }

    fun isDenotable(): Boolean {
        return true
    }

    override fun toString(): String {
        val builder: StringBuilder = StringBuilder()
        // For example, an alias named Foo prints as [typealias Foo].
        builder.append("[typealias ").append(this.descriptor.getName().asString()).append(']')
        return builder.toString()
    }
}
