/*
 * A public-API visibility named protected_static that displays as protected and normalizes to
 * plain protected.
 */
package com.obsatro.online.sdk.common.internal

object ProtectedStaticVisibility : Visibility(
    name = "protected_static",
    isPublicAPI = true,
) {
    override fun getInternalDisplayName(): String = "protected/*protected static*/"

    override fun normalize(): Visibility = Visibilities.Protected
}
