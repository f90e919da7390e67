package com.tallerio.myaccount

import com.tallerio.api.model.ReferencePlace
import com.obsatro.online.sdk.common.internal.ou1
import com.obsatro.online.sdk.common.internal.qy2
import com.obsatro.online.sdk.common.internal.uk3

/**
 * Every invoke returns a new empty holder, so no state is shared.
 */
object ReferencePlacesStateFactory : qy2(0), ou1<uk3<ReferencePlace>> {
    override fun invoke(): uk3<ReferencePlace> = uk3()
}
