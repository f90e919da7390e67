package com.obsatro.online.sdk.common.internal

class TypeAliasTypeConstructor(private val descriptor: TypeAliasDescriptor) : TypeConstructor {
    override fun getDeclarationDescriptor(): ClassifierDescriptor {
        return this.descriptor
    }

    /**
     * An alias reports the supertypes of the type it names. The descriptor must be a
     * TypeAliasDescriptorImpl, or the cast throws.
     */
    override fun getSupertypes(): Collection<KotlinType> {
        val supertypes = (this.descriptor as TypeAliasDescriptorImpl).getUnderlyingType().getConstructor().getSupertypes()
        return supertypes
    }

    override fun getParameters(): List<TypeParameterDescriptor> {
        return (this.descriptor as TypeAliasDescriptorImpl).typeConstructorParameters
    }

    override fun getExpandedType(): ScopeDefinition {
        return DescriptorUtils.scopeDefinitionOf(this.descriptor)
    }

    override fun isDenotable(): Boolean {
        return true
    }

    /**
     * For example, an alias named Foo prints as [typealias Foo].
     */
    override fun toString(): String {
        val builder: StringBuilder = StringBuilder()
        builder.append("[typealias ").append(this.descriptor.getName().asString()).append(']')
        return builder.toString()
    }
}
