/*
 * An abstract coroutine dispatcher that can also be closed, left for subclasses to implement.
 */
package com.obsatro.online.sdk.common.internal

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher

abstract class AbstractKeyedCloseable : CoroutineDispatcher(), Closeable
