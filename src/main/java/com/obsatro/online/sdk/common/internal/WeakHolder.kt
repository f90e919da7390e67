package com.obsatro.online.sdk.common.internal

import java.lang.ref.WeakReference

/**
 * Holds a weak reference to an object.
 */
class WeakHolder<out T>(val reference: WeakReference<out T>)
