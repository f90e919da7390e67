/*
 * Declares three render modes, compared by identity and declaration order.
 */
package com.obsatro.online.sdk.common.internal

enum class RenderMode {
    RENDER_OVERRIDE, RENDER_OPEN, RENDER_OPEN_OVERRIDE
}
