package com.obsatro.online.sdk.common.internal

/**
 * Joins AbstractBase and Contract into one base type and adds nothing.
 */
abstract class AbstractBase2 : AbstractBase(), Contract
