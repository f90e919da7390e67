package com.obsatro.online.sdk.common.internal

/**
 * An annotation argument, named or not.
 */
abstract class EnumDescriptor(val name: Name?)
