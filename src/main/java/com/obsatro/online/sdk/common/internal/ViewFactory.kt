/*
 * Builds a ResponseSink from a ViewOptions value, which declares no members.
 */
package com.obsatro.online.sdk.common.internal

interface ViewFactory {
    interface ViewOptions

    fun create(options: ViewOptions): ResponseSink
}
