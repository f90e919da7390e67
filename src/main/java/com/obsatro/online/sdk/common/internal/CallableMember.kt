/*
 * Describes a callable member: whether it suspends, its value parameters and its return type.
 */
package com.obsatro.online.sdk.common.internal

interface CallableMember : SettingsProvider, KAnnotated {
    val isSuspend: Boolean

    val valueParameters: List<ParameterDescriptor>

    val returnType: ReadableTypeMarker
}
