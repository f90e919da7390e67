/*
 * Wraps a class descriptor so it serves as both a type holder and a classifier holder, handing out
 * the descriptor itself or its default type.
 */
package com.obsatro.online.sdk.common.internal

internal class ClassDescriptorType(private val classDescriptor: ClassDescriptor) : TypeHolder, ClassifierHolder {

    val original: ClassDescriptor = classDescriptor

    override fun toString(): String {
        val sb = StringBuilderUtils.create("Class{")
        sb.append(classDescriptor.defaultType)
        sb.append('}')
        return sb.toString()
    }

    /**
     * Equality and hashCode both go only by the wrapped descriptor, so two wrappers of one
     * descriptor are equal; any non-wrapper compares false.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    }

    override fun getType(): AbstractTypeImpl {
        return classDescriptor.defaultType
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun getClassDescriptor(): ClassDescriptor {
        return classDescriptor
    }

}
