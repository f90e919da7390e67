package com.tallerio.chargingsession.mysessions

import com.obsatro.online.sdk.common.internal.HiltActivity

/**
 * The status of the user's charging sessions, opened from push messages. Its screens are not in
 * this build yet.
 */
class RealSessionsStatusActivity : HiltActivity()
