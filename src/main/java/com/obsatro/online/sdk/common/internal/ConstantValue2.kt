package com.obsatro.online.sdk.common.internal

/**
 * A named element holding a constant value.
 */
internal class ConstantValue2(name: Name?, override val value: Any?) :
        EnumDescriptor(name), ValueHolder
