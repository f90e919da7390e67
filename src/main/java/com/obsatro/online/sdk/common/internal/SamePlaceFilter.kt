/*
 * A one-argument predicate that accepts a ReferencePlace whose id equals the captured place's id
 * under ==.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ReferencePlace
import kotlin.jvm.internal.Lambda

internal class SamePlaceFilter(
    private val place: ReferencePlace,
) : Lambda<Boolean>(1), (ReferencePlace) -> Boolean {
    override fun invoke(it: ReferencePlace): Boolean {
        return it.id == place.id
    }
}
