package com.obsatro.online.sdk.common.internal

/**
 * Joins AbstractBase2 and Contract into one base type and adds no members of its own.
 */
abstract class AbstractBase : AbstractBase2(), Contract
