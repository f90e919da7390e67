package com.obsatro.online.sdk.common.internal

/**
 * Adds no members of its own to AbstractBase2.
 */
abstract class AbstractBase : AbstractBase2()
