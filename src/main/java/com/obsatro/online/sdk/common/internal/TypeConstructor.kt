/*
 * Describes a type constructor by its supertypes, inner flag and classifier.
 */
package com.obsatro.online.sdk.common.internal

interface TypeConstructor : Annotated {
    val supertypes: List<Supertype>

    val isInner: Boolean

    val declarationDescriptor: ClassifierDescriptor?
}
