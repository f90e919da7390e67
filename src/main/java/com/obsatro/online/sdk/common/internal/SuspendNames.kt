/*
 * Declares the suspend modifier's fully qualified name and class identifier.
 */
package com.obsatro.online.sdk.common.internal

val suspendQualifiedName = FqName("kotlin.suspend")

private val suspendClassId = ClassId(BuiltinNames.packageName, Name.identifier("suspend"))
