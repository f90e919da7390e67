package com.tallerio.more

import com.obsatro.online.sdk.common.internal.q05
import com.obsatro.online.sdk.common.internal.u05
import java.io.Serializable

/**
 * Serializable so instances can travel in a Bundle; both fields may be null.
 */
@q05
data class MarkMapData(
    @u05("id") var id: String?,
    @u05("chargerType") var chargerType: String?
) : Serializable
