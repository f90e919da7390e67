package com.obsatro.online.sdk.common.internal

import java.io.Closeable

/**
 * Adds nothing itself; subclasses must still implement close from Closeable.
 */
abstract class AbstractKeyedCloseable : dq0(), Closeable
