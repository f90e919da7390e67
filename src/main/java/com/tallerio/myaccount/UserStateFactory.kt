package com.tallerio.myaccount

import com.tallerio.api.model.User
import com.obsatro.online.sdk.common.internal.ou1
import com.obsatro.online.sdk.common.internal.qy2
import com.obsatro.online.sdk.common.internal.uk3

/**
 * Every invoke returns a new empty holder, so no state is shared.
 */
object UserStateFactory : qy2(0), ou1<uk3<User>> {
    override fun invoke(): uk3<User> = uk3()
}
