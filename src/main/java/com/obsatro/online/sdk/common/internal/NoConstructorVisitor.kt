/*
 * Declaration visitor that throws IllegalStateException whenever it reaches a constructor
 * descriptor.
 */
package com.obsatro.online.sdk.common.internal

class NoConstructorVisitor(container: Container) : DeclarationVisitor(container) {

    override fun visitConstructor(descriptor: ConstructorDescriptor, data: Unit) {
        error("No constructors should appear here: $descriptor")
    }
}
