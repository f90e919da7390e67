/*
 * Acts as a two-argument function reference bound to a receiver. invoke casts the receiver to
 * TypeChecker and both arguments to AbstractTypeImpl, then returns equalTypes. A wrong type throws
 * ClassCastException. name, owner and signature supply the reflection metadata.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class TypeEqualityFunction(receiver: Any?) : FunctionReference(2, receiver), Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?) : Any{
        return (this.receiver as TypeChecker).equalTypes(p1 as AbstractTypeImpl, p2 as AbstractTypeImpl)
    }

    override val name: String
        get() = "equalTypes"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(TypeChecker::class.java)

    override fun getSignature(): String =
        "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"

}
