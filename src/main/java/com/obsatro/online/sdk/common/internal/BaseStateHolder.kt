/*
 * Open subclass of AbstractStateHolder that adds no members of its own.
 */
package com.obsatro.online.sdk.common.internal

open class BaseStateHolder : AbstractStateHolder()
