/*
 * Wraps a BinaryClass as a Diagnostic whose description names the class by its fully qualified
 * name, and whose prepare step does nothing.
 */
package com.obsatro.online.sdk.common.internal

class ClassDiagnostic(val descriptor: BinaryClass, abiStability: Int) : Diagnostic {
    override val description: String
        get() = "Class '${descriptor.classId().fqName().asString()}'"

    override fun prepare() {}

    override fun toString() = "${this::class.java.simpleName}: $descriptor"
}
