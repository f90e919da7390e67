/*
 * Sealed Args subtype that is also Default; its subclasses must share this package and module.
 */
package com.obsatro.online.sdk.common.internal

sealed class DefaultArgsBase : Args(), Default
