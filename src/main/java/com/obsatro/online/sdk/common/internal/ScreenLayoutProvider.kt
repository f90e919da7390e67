/*
 * Layout content that also supplies header, footer and background bindings.
 */
package com.obsatro.online.sdk.common.internal

interface ScreenLayoutProvider : LayoutContent {

    fun getHeader(): ViewBinder

    fun getFooter(): ViewBinder

    fun getBackground(): ViewBindings
}
