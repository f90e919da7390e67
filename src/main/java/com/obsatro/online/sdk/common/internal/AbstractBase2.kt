package com.obsatro.online.sdk.common.internal

/**
 * Base of AbstractBase, which joins it with Contract.
 */
abstract class AbstractBase2
