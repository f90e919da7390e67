package com.obsatro.online.sdk.common.internal

val suspendQualifiedName = QualifiedName("kotlin.suspend")

/**
 * Same simple name as suspendQualifiedName, as a class id under BuiltinNames.packageName.
 */
private val suspendClassId = QualifiedClassId(BuiltinNames.packageName, SimpleName.of("suspend"))
